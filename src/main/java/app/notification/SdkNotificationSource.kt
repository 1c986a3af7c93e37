package app.notification

import com.google.gson.JsonObject
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.users.domain.model.CurrentUserParameters
import kotlinx.coroutines.rx2.await

/**
 * The server's copy of the notification settings: the likes and messages switches in the current
 * user's private parameters, and the news switch as the e-mail subscription.
 */
class SdkNotificationSource(private val sdk: SoulSdk) {

    suspend fun updateLikesAndMessages(likesEnabled: Boolean, messagesEnabled: Boolean) {
        val notifications = JsonObject().apply {
            addProperty("likes", likesEnabled)
            addProperty("messages", messagesEnabled)
        }
        val private = JsonObject().apply { add("notifications", notifications) }
        sdk.users.userPatcher.patchUserParams(CurrentUserParameters(private = private)).await()
    }

    suspend fun updateNewsEnabled(newsEnabled: Boolean) {
        sdk.users.userPatcher.updateEmailSubscription(newsEnabled)
    }
}
