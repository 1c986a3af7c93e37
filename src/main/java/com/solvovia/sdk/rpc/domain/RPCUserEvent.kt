/*
 * User account events: a take-down carrying its TakeDownState, or a data-free access expiry.
 */
package com.solvovia.sdk.rpc.domain

import com.solvovia.sdk.rpc.RPCEvent
import com.solvovia.sdk.users.domain.model.TakeDownState

sealed class RPCUserEvent : RPCEvent {
    data class UserTakenDownEvent(val takeDownState: TakeDownState) : RPCUserEvent()
    object AccessExpiredEvent : RPCUserEvent()
}
