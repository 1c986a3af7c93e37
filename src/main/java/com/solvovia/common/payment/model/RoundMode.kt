package com.solvovia.common.payment.model

/**
 * Rounding policy for fractional values; NONE is the only mode without an example.
 */
enum class RoundMode {
    NONE,

    /**
     * Always round up, e.g. 0.51 -> 1; 0.5 -> 1; 0.49 -> 1
     */
    UP,

    /**
     * Round up from half, e.g. 0.5 -> 1; 0.49 -> 0
     */
    HALF_UP,

    /**
     * Always round down, e.g. 0.51 -> 0; 0.5 -> 0; 0.49 -> 0
     */
    DOWN
}
