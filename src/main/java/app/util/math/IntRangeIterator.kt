package app.util.math

import java.util.NoSuchElementException

class IntRangeIterator(first: Int, private val last: Int, private val step: Int) : IntIterator() {
    /**
     * Empty when first is already past last in the step's direction, e.g. 5 to 1 with step 1.
     */
    private var hasNextElement = if (step > 0) first <= last else first >= last
    /**
     * When empty, next sits on last so nextInt throws; otherwise last must be reachable from first
     * in whole steps.
     */
    private var next: Int = if (hasNextElement) first else last

    override fun hasNext(): Boolean { return hasNextElement; }

    // Hands out the current value and moves on by [step]; reaching [last] ends the iteration.
    override fun nextInt(): Int {
        val value = next
        if (value == last) {
            if (!hasNextElement) throw NoSuchElementException()
            hasNextElement = false
        }
        else {
            next += step
        }
        return value
    }
}
