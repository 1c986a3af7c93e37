/*
 * Typed results for random chat requests. Starting a session yields either success or a failure
 * with a cause. A state query yields one of three states.
 */
package com.solvovia.sdk.rpc.domain

import com.solvovia.sdk.rpc.RPCResponse
import com.solvovia.sdk.users.domain.model.User

sealed class RPCRandomChatResponse : RPCResponse {
    sealed class StartSessionResponse : RPCRandomChatResponse() {
        object StartSessionSuccess : StartSessionResponse()
        /**
         * As a data class, two failures are equal when their causes match.
         */
        data class StartSessionFailure(val cause: StartSessionFailureCause) : StartSessionResponse() {
            enum class StartSessionFailureCause {
                ALREADY_STARTED, // user is already in session
                BANNED_IN_RANDOM_CHAT, // user banned in random chat
                BANNED, // user banned
                FROZEN, // user frozen
                NO_ACCESS, //no access to random chat
                UNKNOWN
            }
        }
    }

    data class GetStateResponse(
            val state: RandomChatState
    ) : RPCRandomChatResponse() {
        sealed class RandomChatState {
            object NoSession : RandomChatState()
            object Searching : RandomChatState()
            /**
             * Waiting is the only state that carries data, the same User and conference pair that
             * ParticipantFoundEvent has.
             */
            data class Waiting(
                    val user: User,
                    val conference: RandomChatConference
            ): RandomChatState()
        }
    }
}
