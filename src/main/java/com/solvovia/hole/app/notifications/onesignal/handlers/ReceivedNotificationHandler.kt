/*
 * Intercepts each OneSignal push before it is shown, turns its payload into NotificationData
 * through the injected NotificationProcessor, and decides whether to show it restyled or to
 * suppress it. remoteNotificationReceived first injects its dependencies on demand. It then
 * completes the OneSignal event exactly once on every path, and finally passes any processed data
 * to InAppDataHandler. applyContent runs later as the builder extender, so channel, color, texts
 * and style are applied only when OneSignal builds the displayed notification.
 */
package com.solvovia.hole.app.notifications.onesignal.handlers

import android.content.Context
import android.media.RingtoneManager
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import com.solvovia.hole.app.notifications.di.NotificationHandlerComponentFactory
import app.notifications.InAppDataHandler
import javax.inject.Inject
import logging.Logger2
import app.push.toNotificationBody
import app.push.toStringMap
import notification.NotificationData
import notification.NotificationProcessor

/**
 * Processes incoming OneSignal notifications and adjusts how they are displayed.
 */
class ReceivedNotificationHandler : OneSignal.OSRemoteNotificationReceivedHandler {

    companion object {

        private const val TAG = "[OSNotification]"
    }

    @Inject
    lateinit var notificationProcessor: NotificationProcessor

    @Inject
    lateinit var inAppDataHandler: InAppDataHandler

    override fun remoteNotificationReceived(
        context: Context,
        notificationReceivedEvent: OSNotificationReceivedEvent
    ) {
        // OneSignal creates this handler itself, so the fields are injected on first use, with
        // notificationProcessor as the only field checked. The application object must implement
        // NotificationHandlerComponentFactory, or the cast throws.
        if (!::notificationProcessor.isInitialized) {
            (context.applicationContext as NotificationHandlerComponentFactory).getNotificationHandlerComponent().inject(this)
        }

        val notification = notificationReceivedEvent.notification
        val notificationBody = notification.toNotificationBody()
        val payloadMap = notificationReceivedEvent.notification.additionalData.toStringMap()
        // A push with no additional data skips processing and in-app handling and is shown as
        // OneSignal received it.
        if (payloadMap.isEmpty()) {
            notificationReceivedEvent.complete(notificationReceivedEvent.notification)
            return
        }

        Logger2.withTag(TAG).debug("Received push with payload: $payloadMap")
        val notificationData = notificationProcessor.processData(notificationBody, payloadMap)

        // Only the unchanged and styled variants are displayed. Any other variant, or a null
        // result, completes the event with null, which tells OneSignal not to show the
        // notification.
        when (notificationData) {
            is NotificationData.UnchangedNotificationData,
            is NotificationData.StyledNotificationData -> {
                val newBuilder = notificationReceivedEvent.notification.mutableCopy()
                newBuilder.setExtender {
                    applyContent(context, it, notificationData)
                }
                notificationReceivedEvent.complete(newBuilder)
            }
            else -> {
                notificationReceivedEvent.complete(null)
            }
        }

        // In-app data is handled after the event is completed, on both the displayed and the
        // suppressed path.
        notificationData?.let { inAppDataHandler.handleInAppData(it) }
    }

    private fun applyContent(
        context: Context,
        builder: NotificationCompat.Builder,
        data: NotificationData?
    ): NotificationCompat.Builder {
        // Data that is not styled gets at most a new small icon here, and every other field stays
        // as OneSignal built it.
        if (data is NotificationData.IconProvider) {
            builder.setSmallIcon(data.iconRes)
        }
        if (data is NotificationData.StyledNotificationData) {
            // The notification goes to its own channel, created on first use.
            NotificationManagerCompat.from(context).createNotificationChannel(
                NotificationChannelCompat.Builder(data.channelId, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                    .setName(data.channelName)
                    .build()
            )
            builder.setChannelId(data.channelId)
            builder.setColor(ContextCompat.getColor(context, data.colorRes))
            builder.setContentTitle(data.title)

            builder.setContentText(data.message)
            builder.setAutoCancel(true)
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            builder.setStyle(
                NotificationCompat.BigTextStyle().bigText(data.message)
            )
        }

        return builder
    }
}
