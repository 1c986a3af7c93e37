/*
 * The error events that ScreenCallbacksImpl posts on eventChannel: four objects with no data and
 * one event that carries a message.
 */
package com.solvovia.common.arch.redux

/**
 * Events posted by [ReduxViewModel.ScreenCallbacksImpl].
 */
interface ViewEvent : ReduxResult {
    object NoConnectionEvent : ViewEvent

    object SessionConflictEvent : ViewEvent

    object ApiKeyExpiredEvent : ViewEvent

    object GenericErrorEvent : ViewEvent

    data class ErrorMessageEvent(val message: String) : ViewEvent
}
