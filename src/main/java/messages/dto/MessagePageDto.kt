/*
 * Describes one page of a chat's message history as a start and end date; create always sets the
 * id to 0L.
 */
package messages.dto

import java.util.Date

data class MessagePageDto(
    var id: Long = 0L,
    val chatId: String,
    val startDate: Date,
    val endDate: Date
) {

    companion object {
        fun create(chatId: String, startDate: Date, endDate: Date): MessagePageDto {
            return MessagePageDto(0L, chatId, startDate, endDate)
        }
    }
}
