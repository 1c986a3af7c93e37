/*
 * The closed set of random chat events an RPC layer can deliver, so a when over all five cases
 * needs no else branch.
 */
package com.solvovia.sdk.rpc.domain

import com.solvovia.sdk.rpc.RPCEvent
import com.solvovia.sdk.users.domain.model.User
import java.util.Date

sealed class RPCRandomChatEvent : RPCEvent {
    /**
     * Pairs the found User with the RandomChatConference it is paired with.
     */
    class ParticipantFoundEvent(
            val user: User,
            val conference: RandomChatConference
    ) : RPCRandomChatEvent()
    object KickReceivedEvent : RPCRandomChatEvent()
    class BanReceivedEvent(
            val untilDate: Date
    ) : RPCRandomChatEvent()
    class SaveChatRequestEvent(
            val userId: String
    ) : RPCRandomChatEvent()

    object ChatTerminatedEvent : RPCRandomChatEvent()
}
