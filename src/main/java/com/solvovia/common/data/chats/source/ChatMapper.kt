/*
 * Converts chats between the SDK Chat model and the stored ChatWithParticipantsDto, in both
 * directions. Every constructor call is positional, so argument order must follow each
 * constructor: Chat takes expiresTime after the participants, while ChatDto takes createdTime and
 * updatedTime first.
 */
package com.solvovia.common.data.chats.source

import chat.ChatDto
import chat.ChatWithParticipantsDto
import chat.ParticipantDto
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.chats.domain.model.Participant

object ChatMapper {
    fun toChat(dto: ChatWithParticipantsDto): Chat =
        with(dto.chat) {
            val participants = dto.participants.map {
                with(it) {
                    Participant(
                        userId,
                        status,
                        open,
                        contactName,
                        isOnline,
                        lastSeen,
                        null
                    )
                }
            }

            Chat(
                id, myStatus,
                myOpen,
                participants,
                expiresTime,
                createdTime,
                updatedTime,
                freezeTime,
                clearedTime,
                endTime,
                channelName,
                creator,
                flags,
                label
            )
        }

    fun toDto(chat: Chat): ChatWithParticipantsDto {
        // Bare names resolve to the Chat's own properties.
        return with(chat) {
            val chatDto = ChatDto(
                id,
                myStatus,
                myOpen,
                createdTime,
                updatedTime,
                expiresTime,
                freezeTime,
                clearedTime,
                endTime,
                channelName,
                creator,
                flags,
                label
            )
            // The right-hand participants is the chat's list, since the new local is not in scope
            // within its own initializer.
            val participants = participants.map {
                with(it) {
                    ParticipantDto(
                        chat.id,
                        userId,
                        status,
                        open,
                        contactName,
                        isOnline,
                        lastSeen
                    )
                }
            }

            val dto = ChatWithParticipantsDto(chatDto)
            // Participants are assigned after construction because the constructor takes only the
            // chat entity.
            dto.participants = participants
            dto
        }
    }
}
