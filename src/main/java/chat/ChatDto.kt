package chat

import java.util.Date

/**
 * As a data class, equals and hashCode cover all thirteen fields, so two chats with the same id
 * but different times or flags are unequal.
 */
data class ChatDto(
    private val id: String,
    private val myStatus: String,
    private val myOpen: Boolean,
    private val createdTime: Date,
    private val updatedTime: Date,
    private val expiresTime: Date,
    private val freezeTime: Date?,
    private val clearedTime: Date?,
    private val endTime: Date?,
    private val channelName: String,
    private val creator: String,
    private val flags: Int,
    private val label: String,
) {

    fun getChannelName(): String {
        return channelName
    }

    /**
     * Null when built with null; clearedTime, freezeTime and endTime are optional, unlike the
     * created, updated and expires times.
     */
    fun getClearedTime(): Date? {
        return clearedTime
    }

    fun getCreatedTime(): Date {
        return createdTime
    }

    fun getCreator(): String {
        return creator
    }

    fun getEndTime(): Date? {
        return endTime
    }

    fun getExpiresTime(): Date {
        return expiresTime
    }

    fun getFlags(): Int {
        return flags
    }

    fun getFreezeTime(): Date? {
        return freezeTime
    }

    fun getId(): String {
        return id
    }

    fun getLabel(): String {
        return label
    }

    fun getMyOpen(): Boolean {
        return myOpen
    }

    fun getMyStatus(): String {
        return myStatus
    }

    fun getUpdatedTime(): Date {
        return updatedTime
    }
}
