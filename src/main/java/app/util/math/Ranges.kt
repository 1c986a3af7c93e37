/*
 * Clamping helpers, plus builders for descending, re-stepped and end-exclusive integer ranges.
 */
package app.util.math

public fun Int.atLeast(minimumValue: Int): Int {
    return if (this < minimumValue) minimumValue else this
}

public fun Long.atLeast(minimumValue: Long): Long {
    return if (this < minimumValue) minimumValue else this
}

public fun Int.atMost(maximumValue: Int): Int {
    return if (this > maximumValue) maximumValue else this
}

public fun Long.atMost(maximumValue: Long): Long {
    return if (this > maximumValue) maximumValue else this
}

public fun Int.coerceBetween(minimumValue: Int, maximumValue: Int): Int {
    // An inverted range is rejected before clamping. Otherwise, 7.coerceBetween(1, 5) returns 5
    // and 0.coerceBetween(1, 5) returns 1.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

public infix fun Int.countDownTo(to: Int): SteppedIntRange {
    return SteppedIntRange.fromClosedRange(this, to, -1)
}

infix fun SteppedIntRange.withStep(step: Int): SteppedIntRange {
    // The new step must be positive. Direction comes from the existing range, so a countdown stays
    // descending with -step.
    checkPositiveStep(step > 0, step)
    return SteppedIntRange.fromClosedRange(first, last, if (this.step > 0) step else -step)
}

public fun Int.rangeBefore(endExclusive: Int): IntInterval {
    // endExclusive - 1 would overflow at Int.MIN_VALUE, so that case returns EMPTY. Otherwise,
    // 3.rangeBefore(6) gives 3..5.
    return if (endExclusive <= Int.MIN_VALUE) IntInterval.EMPTY else IntInterval(this, endExclusive - 1)
}
