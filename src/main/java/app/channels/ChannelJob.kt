/*
 * Wraps a channel field and a deferred field. Calls to u, p and q are forwarded to channel, and
 * the o0_2 members are delegated to deferred.
 */
package app.channels

import je.o0_2
import je.w_2
import je.y_2
import kotlinx.coroutines.channels.e_2
import kotlinx.coroutines.channels.o_2
import kotlinx.coroutines.channels.u_2

class ChannelJob<T>(
    private val channel: o_2<T> = o_2(),
    private val deferred: w_2<Boolean> = y_2.b(null)
) : e_2<T>, o0_2<Boolean> by deferred {

    /**
     * The deferred.i0(true) call comes before channel.u, so it runs even if forwarding then
     * suspends or throws.
     */
    override suspend fun u(element: T) {
        // completes the deferred as soon as an element is sent
        deferred.i0(true)
        return channel.u(element)
    }

    override fun p(e: Throwable?): Boolean {
        return channel.p(e)
    }

    override fun q(): u_2<T> {
        return channel.q()
    }
}
