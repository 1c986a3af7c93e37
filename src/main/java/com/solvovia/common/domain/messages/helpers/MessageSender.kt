/*
 * Sends outgoing chat messages and resends stored ones, tracking an analytics event after each
 * successful send. Each send path re-stamps the message as pending, uploads missing audio or photo
 * files or fetches a missing location, then passes the message to messagesService.isMessageSent. A
 * true result triggers a sent event for the content type. When an upload or location lookup fails,
 * the pending copy already saved through updateMessage is overwritten with an ERROR copy and the
 * exception is rethrown, so callers must handle failures themselves.
 */
package com.solvovia.common.domain.messages.helpers

import app.analytics.ChatEventDelegate
import app.messages.ChatMessagesRepository
import com.solvovia.common.analytics.soulAnalyticsInterfaces.MessageContentType
import com.solvovia.common.data.location.LocationUseCase
import com.solvovia.common.domain.currentUser.UserMediaService
import com.solvovia.common.domain.messages.exceptions.EmptyMessageException
import com.solvovia.common.exceptions.ObjectNotFoundException
import com.solvovia.common.util.PhotoSource
import com.solvovia.common.util.toPhotoSource
import com.solvovia.common.util.sourceName
import com.solvovia.sdk.common.data.SoulDateProvider
import com.solvovia.sdk.common.domain.model.Location
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.messages.domain.MessageCreator
import com.solvovia.sdk.communication.messages.domain.model.messages.AudioMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactAddedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactRequestCreatedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactRequestUpdatedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.CustomJsonMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.HistoryClearedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.LocationMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageStatus
import com.solvovia.sdk.communication.messages.domain.model.messages.PhotoMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulCallMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulNotificationMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulPurchaseMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulTakeDownMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.StickerMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.TextMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import com.solvovia.sdk.media.data.AudioLengthRetriever
import kotlinx.coroutines.rx2.await
import java.io.File
import kotlin.math.abs

/**
 * Сбор и поная отправка сообщений для исходящих сообщений
 */
class MessageSender(
    private val messageCreator: MessageCreator,
    private val messagesService: ChatMessagesRepository,
    private val locationService: LocationUseCase,
    private val mediaService: UserMediaService,
    private val lengthRetriever: AudioLengthRetriever
) {
    /**
     * Returns a copy dated with the server clock and set to PENDING, so a resent message is
     * ordered by its new send time rather than its first attempt.
     */
    private fun markPending(message: UserMessage): UserMessage {
        val now = SoulDateProvider.serverDate()
        // A message that is already pending and dated within one second of the server clock is
        // returned as is. For example, date 5000 ms and now 5800 ms gives a difference of 800, so
        // it is unchanged; with now at 6200 ms it is re-stamped.
        if (message.status == MessageStatus.PENDING && abs(now.time - message.date.time) < 1000) {
            return message
        }

        // The when has no else branch, so every UserMessage subtype must be listed, and adding a
        // subtype needs a branch here. Every branch makes the same change to date and status.
        return when (message) {
            is TextMessage -> message.copy(
                date = now,
                status = MessageStatus.PENDING
            )
            is PhotoMessage -> message.copy(
                date = now,
                status = MessageStatus.PENDING
            )
            is LocationMessage -> message.copy(
                date = now,
                status = MessageStatus.PENDING
            )
            is AudioMessage -> message.copy(
                date = now,
                status = MessageStatus.PENDING
            )
            is StickerMessage -> message.copy(
                date = now,
                status = MessageStatus.PENDING
            )
            is ContactRequestCreatedMessage -> message.copy(
                date = now,
                status = MessageStatus.PENDING
            )
            is ContactRequestUpdatedMessage -> message.copy(
                date = now,
                status = MessageStatus.PENDING
            )
            is ContactAddedMessage -> message.copy(
                date = now,
                status = MessageStatus.PENDING
            )
            is CustomJsonMessage -> message.copy(
                date = now,
                status = MessageStatus.PENDING
            )
            is SoulNotificationMessage -> message.copy(
                date = now,
                status = MessageStatus.PENDING
            )
            is SoulPurchaseMessage -> message.copy(
                date = now,
                status = MessageStatus.PENDING
            )
            is SoulCallMessage -> message.copy(
                date = now,
                status = MessageStatus.PENDING
            )
            is HistoryClearedMessage -> message.copy(
                date = now,
                status = MessageStatus.PENDING
            )
            is SoulTakeDownMessage -> message.copy(
                date = now,
                status = MessageStatus.PENDING
            )
        }
    }

    /**
     * A non-blank audioId marks audio that is already uploaded, so a resend does not upload it
     * again.
     */
    private suspend fun prepareAudio(chatId: String, message: AudioMessage): AudioMessage {
        // upload audio file if not uploaded before
        if (message.audioId.isNotBlank()) return message

        // Without an audioId or a local file there is nothing to upload, so this throws
        // IllegalStateException.
        val audioFile = message.audioFile ?: error("Audio file not found for $message")
        val raw = mediaService.uploadAudio(audioFile, chatId).await()
        // The upload result replaces audioId, the local file and duration, so the message that is
        // sent carries the server's values.
        return message.copy(audioId = raw.audioId, audioFile = raw.localFile, duration = raw.audio.duration)
    }

    /**
     * The returned AlbumPhoto's source is set only by an upload in this method, and sendPhoto uses
     * it to choose the analytics type.
     */
    private suspend fun preparePhoto(message: PhotoMessage): AlbumPhoto {
        // only a camera source is passed on to the upload
        val photoSource = message.toPhotoSource().takeIf { it == PhotoSource.Camera }
        // upload image file if not uploaded before
        if (message.albumName.isNotBlank() && message.photoId.isNotBlank()) {
            // Photos that already have an album and id skip the upload and return a null source,
            // so they are never counted as LIVE_PHOTO.
            return AlbumPhoto(message.albumName, message.photoId, null)
        }

        val imageFile = message.photoFile ?: error("Image file not found for $message")
        // New photo files are always uploaded into the "profile" album, whatever album the message
        // named before.
        val photo = mediaService.uploadPhoto("profile", imageFile, photoSource).await()
        return AlbumPhoto("profile", photo.id, photo.toPhotoSource())
    }

    /**
     * Unlike the media paths, nothing is saved through updateMessage before sending, and every
     * successful resend here is tracked as TEXT whatever its real type.
     */
    private suspend fun resendRegularMessage(chat: Chat, message: UserMessage) {
        val preparedMessage = markPending(message)

        // Only the pending copy is sent; the original stored message is not updated first.
        val sent = messagesService.isMessageSent(chat, preparedMessage)
        if (sent) {
            ChatEventDelegate.trackMessageSent(MessageContentType.TEXT)
        }
    }

    private suspend fun sendAudio(chat: Chat, message: AudioMessage) {
        val preparedMessage = markPending(message) as AudioMessage
        // The pending state is saved before the upload starts, so the error branch below has a
        // stored message to overwrite.
        messagesService.updateMessage(chat.id, preparedMessage)

        val updatedMessage = try {
            prepareAudio(chat.id, preparedMessage)
        } catch (e: Exception) {
            messagesService.updateMessage(chat.id, preparedMessage.copy(status = MessageStatus.ERROR))
            throw e
        }

        // Sends the uploaded copy, not the pending copy, because only it carries the server
        // audioId and duration.
        val sent = messagesService.isMessageSent(chat, updatedMessage)
        if (sent) {
            ChatEventDelegate.trackMessageSent(MessageContentType.AUDIO)
        }
    }

    private suspend fun sendLocation(chat: Chat, message: LocationMessage) {
        val preparedMessage = markPending(message) as LocationMessage

        // The point (0.0, 0.0) means no known location; any other value, even if only one
        // coordinate is non-zero, is sent as given without first being saved.
        val updatedMessage = if (preparedMessage.location.lat != 0.0 || preparedMessage.location.lng != 0.0) {
            preparedMessage
        } else {
            // The pending message is saved only on the lookup path, since only that path can wait
            // or fail before sending.
            messagesService.updateMessage(chat.id, preparedMessage)
            val location = try {
                // remoteFallback = true is passed to the lookup; if it throws, the stored message
                // is marked ERROR and the exception is rethrown.
                locationService.getLocation(remoteFallback = true)
            } catch (e: Exception) {
                messagesService.updateMessage(chat.id, preparedMessage.copy(status = MessageStatus.ERROR))
                throw e
            }
            // Only the coordinates from the lookup result go into the message; all other fields
            // stay as they were in the pending copy.
            preparedMessage.copy(location = location.location)
        }

        val sent = messagesService.isMessageSent(chat, updatedMessage)
        if (sent) {
            ChatEventDelegate.trackMessageSent(MessageContentType.LOCATION)
        }
    }

    private suspend fun sendPhoto(chat: Chat, message: PhotoMessage) {
        val preparedMessage = markPending(message) as PhotoMessage
        messagesService.updateMessage(chat.id, preparedMessage)

        val albumPhoto = try {
            preparePhoto(preparedMessage)
        } catch (e: Exception) {
            messagesService.updateMessage(chat.id, preparedMessage.copy(status = MessageStatus.ERROR))
            throw e
        }

        // The upload or the existing album values supply photoId and albumName, so the sent
        // message refers to the stored photo.
        val updatedMessage = preparedMessage.copy(
            photoId = albumPhoto.photoId,
            albumName = albumPhoto.albumName
        )

        val sent = messagesService.isMessageSent(chat, updatedMessage)
        if (sent) {
            // LIVE_PHOTO is used only for a new camera upload. The original message must have had
            // a blank albumName, so album photos and earlier uploads count as PHOTO.
            val eventType =
                if (albumPhoto.photoSource == PhotoSource.Camera && message.albumName.isBlank()) {
                    MessageContentType.LIVE_PHOTO
                } else {
                    MessageContentType.PHOTO
                }
            ChatEventDelegate.trackMessageSent(eventType)
            // A self-destructing photo also records a received PHOTO event; a null or false
            // selfDestructed does not.
            if (message.selfDestructed == true) {
                ChatEventDelegate.trackMessageReceived(MessageContentType.PHOTO)
            }
        }
    }

    /**
     * Resends a stored message by id. An unknown id throws ObjectNotFoundException before anything
     * is sent.
     */
    suspend fun resendMessage(chat: Chat, messageId: String) {
        val message = messagesService.getMessage(chat.id, messageId)
            ?: throw ObjectNotFoundException("Message with id $messageId not found in chat ${chat.id}")
        // Audio, location and photo messages get their upload or lookup again; every other type
        // only gets a new pending stamp and is sent.
        when (message) {
            is AudioMessage -> sendAudio(chat, message)
            is LocationMessage -> sendLocation(chat, message)
            is PhotoMessage -> sendPhoto(chat, message)
            else -> return resendRegularMessage(chat, message)
        }
    }

    suspend fun sendCoordinates(chat: Chat, latitude: Double, longitude: Double, replyId: String?) {
        // Exact (0.0, 0.0) coordinates are treated as unknown by sendLocation, which then fetches
        // the device location instead.
        val message = messageCreator.createLocationMessage("", Location(latitude, longitude), replyId)
        sendLocation(chat, message)
    }

    suspend fun sendUnknownLocation(chat: Chat, replyId: String?) {
        // The (0.0, 0.0) value makes sendLocation look up the current location before sending.
        val message = messageCreator.createLocationMessage("", Location(0.0, 0.0), replyId)
        sendLocation(chat, message)
    }

    suspend fun sendPhotoFile(
        chat: Chat,
        photoSource: PhotoSource,
        file: File,
        id: String,
        replyId: String?,
        selfDestructed: Boolean?
    ) {
        // we did not upload the photo yet so, no albumName and sourceId
        val message = messageCreator.createPhotoMessage("", "", "", photoSource.sourceName, replyId, selfDestructed)
        // The id from the caller replaces the one from the creator, and the attached file makes
        // preparePhoto upload it because the photo and album values are still blank.
        sendPhoto(chat, message.copy(id = id, photoFile = file))
    }

    suspend fun sendAlbumPhoto(
        chat: Chat,
        albumName: String,
        sourceId: String,
        id: String,
        replyId: String?,
        selfDestructed: Boolean?
    ) {
        // No file is attached, so the send succeeds only if the created message has non-blank
        // albumName and photoId; otherwise preparePhoto fails with the missing-file error and the
        // message is marked ERROR.
        val message = messageCreator.createPhotoMessage("", sourceId, albumName, null, replyId, selfDestructed)
        sendPhoto(chat, message.copy(id = id))
    }

    suspend fun sendText(chat: Chat, text: String, replyId: String?) {
        // Empty or whitespace-only text is rejected before any message is created or sent.
        if (text.isBlank()) throw EmptyMessageException()

        val message = messageCreator.createTextMessage(text, replyId)
        // Text goes straight to sending, with no markPending step and no saved pending state,
        // because it needs no upload or lookup.
        val sent = messagesService.isMessageSent(chat, message)
        if (sent) {
            ChatEventDelegate.trackMessageSent(MessageContentType.TEXT)
        }
    }
}
