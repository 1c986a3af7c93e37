/*
 * RandomWrapper whose delegate getter returns the calling thread's ThreadLocalRandom on every
 * read.
 */
package util.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import util.random.RandomWrapper

class RandomProvider : RandomWrapper() {

    override val delegate: Random
        get() = ThreadLocalRandom.current()
}
