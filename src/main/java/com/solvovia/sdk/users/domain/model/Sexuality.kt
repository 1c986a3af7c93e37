/*
 * Six fixed sexuality values. User stores one as nullable, so null means none is set.
 */
package com.solvovia.sdk.users.domain.model

public enum class Sexuality {
    HETERO,
    BISEXUAL,
    GAY,
    LESBIAN,
    QUEER,
    ASEXUAL
}
