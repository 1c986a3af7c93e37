// Stand-in for the OneSignal push service (its servers, and the delivery of pushes to the device), which can't be
// had here. The OneSignal SDK (com.onesignal, served) runs on this machine; the calls with which it would contact
// the service come here instead, and nothing leaves the machine: setting the app id (where the SDK starts its
// registration with the servers), and setting or removing the external user id, which is kept here.
// The host's part of a push is here too: deliver hands a push to the handler that the app registers in its
// manifest, as the SDK does, and shows what the handler completes; open reports a push opened to the handler that
// the app gave the SDK.
package com.onesignal;

import android.content.Context;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushService {

    private static final String FALLBACK_CHANNEL_ID = "fcm_fallback_notification_channel";

    private static String appId;
    private static String externalUserId;
    private static int lastNotificationId;

    private PushService() {
    }

    public static synchronized String getAppId() {
        return appId;
    }

    public static synchronized String getExternalUserId() {
        return externalUserId;
    }

    /**
     * Where the SDK, once it has its context, registers with the service: the handler of received pushes is read
     * from the manifest, as the SDK does.
     */
    public static synchronized void setAppId(String id) {
        appId = id;
        if (OneSignal.appContext != null) {
            OSNotificationController.setupNotificationServiceExtension(OneSignal.appContext);
        }
    }

    public static void setExternalUserId(String id, OneSignal.OSExternalUserIdUpdateCompletionHandler handler) {
        synchronized (PushService.class) {
            externalUserId = id;
        }
        handler.onSuccess(pushResult());
    }

    public static void removeExternalUserId(OneSignal.OSExternalUserIdUpdateCompletionHandler handler) {
        synchronized (PushService.class) {
            externalUserId = null;
        }
        handler.onSuccess(pushResult());
    }

    private static JSONObject pushResult() {
        try {
            return new JSONObject().put("push", new JSONObject().put("success", true));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Hands a push (in the service's payload form: "alert", "title" and "custom" with the notification id "i" and
     * the additional data "a") to the registered handler. Returns the notification that was shown, or null when
     * the handler showed none.
     */
    public static OSNotification deliver(Context context, JSONObject payload) {
        OSNotification notification = new OSNotification(payload);
        Received event = new Received(context, notification);
        OneSignal.OSRemoteNotificationReceivedHandler handler = OneSignal.remoteNotificationReceivedHandler;
        if (handler == null) {
            event.complete(notification);
        } else {
            handler.remoteNotificationReceived(context, event);
        }
        return event.shown;
    }

    /** The user opens a shown push. */
    public static void open(OSNotification notification) {
        OneSignal.OSNotificationOpenedHandler handler = OneSignal.notificationOpenedHandler;
        if (handler != null) {
            handler.notificationOpened(new OSNotificationOpenedResult(notification,
                    new OSNotificationAction(OSNotificationAction.ActionType.Opened, null)));
        }
    }

    private static final class Received extends OSNotificationReceivedEvent {

        private final Context context;
        private boolean completed;
        private OSNotification shown;

        Received(Context context, OSNotification notification) {
            super(null, notification);
            this.context = context;
        }

        @Override
        public synchronized void complete(OSNotification notification) {
            if (completed) {
                return;
            }
            completed = true;
            if (notification == null) {
                return;
            }
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            manager.createNotificationChannel(new NotificationChannelCompat.Builder(FALLBACK_CHANNEL_ID,
                    NotificationManagerCompat.IMPORTANCE_DEFAULT).setName("Miscellaneous").build());
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, FALLBACK_CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.sym_def_app_icon)
                    .setContentTitle(notification.getTitle())
                    .setContentText(notification.getBody());
            if (notification.getNotificationExtender() != null) {
                builder = notification.getNotificationExtender().extend(builder);
            }
            int id;
            synchronized (PushService.class) {
                id = ++lastNotificationId;
            }
            manager.notify(id, builder.build());
            shown = notification;
        }
    }
}
