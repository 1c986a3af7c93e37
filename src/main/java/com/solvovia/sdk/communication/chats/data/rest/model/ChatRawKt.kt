@file:JvmName("ChatRawKt")

package com.solvovia.sdk.communication.chats.data.rest.model

import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.chats.domain.model.Participant
import com.solvovia.sdk.users.data.rest.model.toUser

/**
 * A missing updatedTime falls back to the last message's sentAt, then to createdTime, so Chat
 * always gets a time. A null label becomes empty.
 */
internal fun ChatRaw.toChat(): Chat {
    return Chat(
        id = id,
        myStatus = myStatus,
        myOpen = myOpen,
        participants = participants.map { it.toParticipant() },
        expiresTime = expiresTime,
        clearedTime = clearedTime,
        createdTime = createdTime,
        updatedTime = updatedTime ?: lastMessage?.sentAt ?: createdTime,
        freezeTime = freezeTime,
        endTime = endTime,
        channelName = channelName,
        creator = creator,
        flags = flags,
        label = label.orEmpty()
    )
}

private fun ParticipantRaw.toParticipant(): Participant {
    return Participant(
        userId = userId,
        status = status,
        open = open,
        contactName = contact?.nickname,
        isOnline = online,
        lastSeen = lastSeen,
        user = user?.toUser()
    )
}
