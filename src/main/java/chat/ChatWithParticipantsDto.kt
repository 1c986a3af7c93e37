/*
 * Pairs a chat with a participant list that is assigned after construction.
 */
package chat

data class ChatWithParticipantsDto(
    val chat: ChatDto
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var participants: List<ParticipantDto> = emptyList()
}
