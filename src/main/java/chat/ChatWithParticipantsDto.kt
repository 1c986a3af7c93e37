package chat

data class ChatWithParticipantsDto(
    private val chatDto: ChatDto
) {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it.
     */
    private var participants: List<ParticipantDto> = emptyList()

    fun getChat(): ChatDto {
        return chatDto
    }

    fun getParticipants(): List<ParticipantDto> {
        return participants
    }

    fun setParticipants(list: List<ParticipantDto>) {
        participants = list
    }
}
