/*
 * An integer range with step 1 whose first and last values serve as its BoundedRange ends.
 */
package app.util.math

public class IntInterval(
        start: Int,
        endInclusive: Int
) : SteppedIntRange(start, endInclusive, 1), BoundedRange<Int> {

    override val start: Int get() = first
    override val end: Int get() = last

    /**
     * All empty intervals compare equal, so 5..4 equals 1..0, and they share the hash -1.
     */
    override fun equals(other: Any?): Boolean {
        return other is IntInterval && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)
    }
    override fun hashCode(): Int = if (isEmpty()) -1 else (31 * first + last)

    override fun isEmpty(): Boolean = first > last

    operator override fun contains(value: Int): Boolean = first <= value && value <= last

    override fun toString(): String = "$first..$last"

    /**
     * 1..0 is empty because first is greater than last.
     */
    companion object {
        /** A range containing no values. */
        public val EMPTY: IntInterval = IntInterval(1, 0)
    }
}
