/*
 * Translates between domain RPC types and their wire forms. Events are chosen first by module and
 * then by action. Each request becomes a method name with a Unit payload and the raw class to
 * parse its reply into. Raw replies are turned back into domain responses. mapToRPCRequest and
 * mapToRPCResponse work as a pair, because the responseType chosen for a request fixes which
 * RPCResponseRaw subclass reaches mapToRPCResponse. Unknown modules and actions fall back to
 * RPCUnknownEvent, while unknown requests and unknown chat states throw.
 */
package com.solvovia.sdk.rpc.data

import com.solvovia.sdk.rpc.RPCEvent
import com.solvovia.sdk.rpc.RPCRequest
import com.solvovia.sdk.rpc.RPCResponse
import com.solvovia.sdk.rpc.domain.BaseRPCResponse
import com.solvovia.sdk.rpc.domain.RPCRandomChatEvent
import com.solvovia.sdk.rpc.domain.RPCRandomChatRequest
import com.solvovia.sdk.rpc.domain.RPCRandomChatResponse
import com.solvovia.sdk.rpc.domain.RPCUnknownEvent
import com.solvovia.sdk.rpc.domain.RPCUserEvent
import com.solvovia.sdk.users.data.rest.model.toUser
import com.solvovia.sdk.users.domain.model.TakeDownState

internal class RPCCommandMapper {
    /**
     * The same action name can mean different events in different modules: "banned" in random_chat
     * carries an expiry date, while in user it yields UserTakenDownEvent with BANNED.
     */
    fun mapToRPCEvent(event: RPCEventRaw): RPCEvent {
        return when (event.module) {
            RANDOM_CHAT_MODULE -> {
                when (event.action) {
                    "new_companion" -> {
                        // These branches cast data to the payload class for the action, and the
                        // cast throws ClassCastException for any other runtime type.
                        val dto = event.data as RandomChatConferenceDataRaw
                        RPCRandomChatEvent.ParticipantFoundEvent(dto.user.toUser(), dto.conference.toRandomChatConference())
                    }
                    "terminate_chat" -> RPCRandomChatEvent.ChatTerminatedEvent
                    "kicked" -> RPCRandomChatEvent.KickReceivedEvent
                    "banned" -> {
                        val dto = event.data as BanDurationInfoRaw
                        RPCRandomChatEvent.BanReceivedEvent(dto.untilDate)
                    }
                    "save_chat_request" -> {
                        val dto = event.data as UserInfoRaw
                        // Only the user's id is kept from this payload.
                        RPCRandomChatEvent.SaveChatRequestEvent(dto.user.id)
                    }
                    else -> RPCUnknownEvent
                }
            }
            USER_MODULE -> {
                when (event.action) {
                    "access_expired" -> RPCUserEvent.AccessExpiredEvent
                    "banned" -> RPCUserEvent.UserTakenDownEvent(TakeDownState.BANNED)
                    "frozen" -> RPCUserEvent.UserTakenDownEvent(TakeDownState.FROZEN)
                    else -> RPCUnknownEvent
                }
            }
            else -> RPCUnknownEvent
        }
    }

    /**
     * Every request sends Unit as its payload. Only GetStateRequest expects GetStateResponseRaw;
     * all the others expect BaseResponseRaw. Any request type not listed throws
     * IllegalArgumentException.
     */
    fun mapToRPCRequest(request: RPCRequest<*>): RPCRequestRaw {
        return when (request) {
            is RPCRandomChatRequest.StartSessionRequest -> RPCRequestRaw("random_chat.start_session", Unit, RPCResponseRaw.BaseResponseRaw::class.java)
            is RPCRandomChatRequest.EndSessionRequest -> RPCRequestRaw("random_chat.end_session", Unit, RPCResponseRaw.BaseResponseRaw::class.java)
            is RPCRandomChatRequest.TerminateChatRequest -> RPCRequestRaw("random_chat.terminate_chat", Unit, RPCResponseRaw.BaseResponseRaw::class.java)
            is RPCRandomChatRequest.SwitchChatRequest -> RPCRequestRaw("random_chat.next_companion", Unit, RPCResponseRaw.BaseResponseRaw::class.java)
            is RPCRandomChatRequest.GetStateRequest -> RPCRequestRaw("random_chat.get_state", Unit, RPCResponseRaw.GetStateResponseRaw::class.java)
            is RPCRandomChatRequest.PingRequest -> RPCRequestRaw("random_chat.ping", Unit, RPCResponseRaw.BaseResponseRaw::class.java)
            else -> throw IllegalArgumentException("Unknown RPC-request: $request")
        }
    }

    /**
     * Start-session failures get a cause decoded from the error code. For every other request with
     * a base reply, only success is kept and error is dropped.
     */
    fun mapToRPCResponse(request: RPCRequest<*>, response: RPCResponseRaw): RPCResponse {
        return when (response) {
            is RPCResponseRaw.BaseResponseRaw -> {
                when (request) {
                    is RPCRandomChatRequest.StartSessionRequest -> when {
                        response.success -> RPCRandomChatResponse.StartSessionResponse.StartSessionSuccess
                        else -> {
                            // For example, an error of "user.frozen" yields
                            // StartSessionFailure(FROZEN), while a null or unlisted error code
                            // yields UNKNOWN.
                            val cause = when (response.error) {
                                "random_chat.banned" -> RPCRandomChatResponse.StartSessionResponse.StartSessionFailure.StartSessionFailureCause.BANNED_IN_RANDOM_CHAT
                                "random_chat.session_already_started" -> RPCRandomChatResponse.StartSessionResponse.StartSessionFailure.StartSessionFailureCause.ALREADY_STARTED
                                "user.access_expired" -> RPCRandomChatResponse.StartSessionResponse.StartSessionFailure.StartSessionFailureCause.NO_ACCESS
                                "user.banned" -> RPCRandomChatResponse.StartSessionResponse.StartSessionFailure.StartSessionFailureCause.BANNED
                                "user.frozen" -> RPCRandomChatResponse.StartSessionResponse.StartSessionFailure.StartSessionFailureCause.FROZEN
                                else -> RPCRandomChatResponse.StartSessionResponse.StartSessionFailure.StartSessionFailureCause.UNKNOWN
                            }
                            RPCRandomChatResponse.StartSessionResponse.StartSessionFailure(cause)
                        }
                    }
                    else -> BaseRPCResponse(response.success)
                }
            }
            is RPCResponseRaw.GetStateResponseRaw -> {
                // A null data object falls to else. For "on_air", both user and conference must be
                // present, or the !! throws NullPointerException.
                val state: RPCRandomChatResponse.GetStateResponse.RandomChatState? = when (response.state?.state) {
                    "no_session" -> RPCRandomChatResponse.GetStateResponse.RandomChatState.NoSession
                    "await_companion" -> RPCRandomChatResponse.GetStateResponse.RandomChatState.Searching
                    "on_air" -> RPCRandomChatResponse.GetStateResponse.RandomChatState.Waiting(response.state.user!!.toUser(), response.state.conference!!.toRandomChatConference())
                    else -> null
                }
                // Any state other than the three listed ends in IllegalStateException instead of a
                // nullable response.
                RPCRandomChatResponse.GetStateResponse(state ?: error("Unknown RandomChat state"))
            }
        }
    }

    companion object {
        /**
         * Module names compared against RPCEventRaw.module.
         */
        const val RANDOM_CHAT_MODULE = "random_chat"
        const val USER_MODULE = "user"
    }
}
