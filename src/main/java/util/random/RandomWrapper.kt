package util.random

import kotlin.random.Random

/**
 * nextBits special-cases 0 because ushr 32 shifts nothing on the JVM.
 */
abstract class RandomWrapper : Random() {

    abstract val delegate: java.util.Random

    // Takes the requested number of upper bits from a full random int
    override fun nextBits(bitCount: Int): Int =
        if (bitCount == 0) 0 else delegate.nextInt() ushr (32 - bitCount)

    override fun nextInt(): Int = delegate.nextInt()

    override fun nextInt(bound: Int): Int = delegate.nextInt(bound)
}
