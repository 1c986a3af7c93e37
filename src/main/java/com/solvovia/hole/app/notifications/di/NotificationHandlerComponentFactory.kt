package com.solvovia.hole.app.notifications.di

import app.notifications.di.NotificationHandlerComponent

/**
 * Gives the push handler, which the push SDK creates, its component.
 */
interface NotificationHandlerComponentFactory {

    fun getNotificationHandlerComponent(): NotificationHandlerComponent
}
