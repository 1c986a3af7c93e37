package app.push2

import com.onesignal.c1_2
import notification.RawNotificationDetails
import org.json.JSONObject

fun c1_2.toNotificationBody(): RawNotificationDetails? {
    if (f() == null) return null
    return RawNotificationDetails(type = m(), data = f())
}

fun JSONObject.toStringMap(): Map<String, String> {
    val map = mutableMapOf<String, String>()
    val iterator = keys()
    while (iterator.hasNext()) {
        val key = iterator.next()
        // A value that fails to convert is stored as an empty string, so no key is ever dropped.
        val stringValue = try {
            get(key).toString()
        } catch (e: Throwable) {
            ""
        }
        map[key] = stringValue
    }
    return map
}
