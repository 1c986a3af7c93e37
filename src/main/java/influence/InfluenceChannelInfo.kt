/*
 * Immutable pair of an influence id and its channel; the class and both getters are open, so
 * subclasses may override them.
 */
package influence

import com.onesignal.influence.domain.OSInfluenceChannel

open class InfluenceChannelInfo(private val influenceId: String, private val channel: OSInfluenceChannel) {
    open fun getChannel(): OSInfluenceChannel {
        return channel
    }
    open fun getInfluenceId(): String {
        return influenceId
    }
}
