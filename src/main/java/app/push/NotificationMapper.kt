/*
 * Converts OneSignal notifications and JSON payloads into app-side types.
 */
package app.push

import com.onesignal.OSNotification
import notification.RawNotificationDetails
import org.json.JSONObject

fun OSNotification.toNotificationBody(): RawNotificationDetails? {
    // A notification without a body yields null; the title is passed through unchanged.
    val message = body ?: return null
    return RawNotificationDetails(title = title, message = message)
}

fun JSONObject.toStringMap(): Map<String, String> {
    val map = mutableMapOf<String, String>()
    val iterator = keys()
    while (iterator.hasNext()) {
        val key = iterator.next()
        // Any value that throws while being read or turned into text is stored as an empty string,
        // so the rest of the map is still built.
        val stringValue = try {
            get(key).toString()
        } catch (e: Throwable) {
            ""
        }
        map[key] = stringValue
    }
    return map
}
