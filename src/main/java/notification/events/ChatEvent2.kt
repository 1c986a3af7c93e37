/*
 * Sealed, so a when over its subclasses can be exhaustive without else.
 */
package notification.events

import java.util.Date

sealed class ChatEvent2 {
    abstract val userId: String
    abstract val timestamp: Date
}
