/*
 * Builds outgoing message models for the signed-in user. Every factory except createJsonMessage
 * stamps the model with SoulDateProvider.serverDate() and reads the sender id from the injected
 * AuthDataStorage, so those calls throw CredentialsNotFoundException while no user id is stored.
 * All factories set MessageInfo(false). Content messages (text, photo, location, audio) also get a
 * fresh random id and start as MessageStatus.PENDING. Signal messages (typing, read, delivery,
 * self-destruct viewed, security event) carry neither an id nor a status.
 */
package com.solvovia.sdk.communication.messages.domain

import com.google.gson.JsonElement
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.common.data.SoulDateProvider
import com.solvovia.sdk.common.domain.model.Location
import com.solvovia.sdk.common.error.CredentialsNotFoundException
import com.solvovia.sdk.communication.messages.domain.model.messages.AudioMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.DeliveryData
import com.solvovia.sdk.communication.messages.domain.model.messages.DeliveryMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.JsonMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.LocationMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageInfo
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageStatus
import com.solvovia.sdk.communication.messages.domain.model.messages.PhotoMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ReadMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SecurityEventMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SelfDestructedViewedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.TextMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.TypingMessage
import java.util.Date
import java.util.UUID

class MessageCreator(
    private val authStorage: AuthDataStorage
) {
    /**
     * reply is passed through unchanged and stays null when the caller gives none.
     */
    fun createTextMessage(text: String, reply: String? = null): TextMessage {
        return TextMessage(createId(), text, SoulDateProvider.serverDate(), getSenderId(),
            MessageInfo(false), MessageStatus.PENDING, reply)
    }

    fun createPhotoMessage(text: String,
                           photoId: String,
                           albumName: String,
                           photoUrl: String?,
                           reply: String? = null,
                           isSelfDestructive: Boolean? = null): PhotoMessage {
        // The argument after albumName is always null here, and photoUrl may also be null.
        // selfDestructed is null unless the caller passes isSelfDestructive.
        return PhotoMessage(createId(), text, photoId, albumName, null, photoUrl,
            SoulDateProvider.serverDate(), getSenderId(), MessageInfo(false), MessageStatus.PENDING,
            reply, selfDestructed = isSelfDestructive)
    }

    fun createLocationMessage(text: String, location: Location,
                              reply: String? = null): LocationMessage {
        return LocationMessage(createId(), text, location, SoulDateProvider.serverDate(),
            getSenderId(), MessageInfo(false), MessageStatus.PENDING, reply)
    }

    fun createAudioMessage(text: String, audioId: String, duration: Int,
                           reply: String? = null): AudioMessage {
        // audioFile is always left null, so only the audio id and duration describe the media.
        return AudioMessage(createId(), text, audioId, null, duration, SoulDateProvider.serverDate(),
            getSenderId(), MessageInfo(false), MessageStatus.PENDING, reply)
    }

    fun createTypingMessage(type: String) = TypingMessage(SoulDateProvider.serverDate(),
        getSenderId(), MessageInfo(false), type)

    /**
     * Two dates are involved: the stamp is the current server date, while lastReadMessageDate is
     * taken from the caller as given.
     */
    fun createReadMessage(lastReadMessageDate: Date) = ReadMessage(SoulDateProvider.serverDate(),
        getSenderId(), MessageInfo(false), lastReadMessageDate)

    fun createDeliveryMessage(deliveryData: DeliveryData): DeliveryMessage {
        return DeliveryMessage(SoulDateProvider.serverDate(), getSenderId(), MessageInfo(false), deliveryData)
    }

    fun createSelfDestructedViewedMessage(messageId: String): SelfDestructedViewedMessage {
        return SelfDestructedViewedMessage(SoulDateProvider.serverDate(), getSenderId(),
            MessageInfo(false), messageId)
    }

    fun createSecurityEventMessage(type: String): SecurityEventMessage {
        return SecurityEventMessage(
            date = SoulDateProvider.serverDate(),
            senderId = getSenderId(),
            messageInfo = MessageInfo(false),
            securityType = type
        )
    }

    /**
     * Needs no id, date or sender, so unlike the other factories it works even when no user id is
     * stored.
     */
    fun createJsonMessage(json: JsonElement) = JsonMessage(json, MessageInfo(false),
                MessageStatus.PENDING)

    /**
     * Each call yields a new random UUID string, so two messages built with identical text still
     * get distinct ids.
     */
    private fun createId() = UUID.randomUUID().toString()

    private fun getSenderId(): String {
        // The elvis operator turns a missing user id into an exception instead of a null sender.
        return authStorage.userId ?: throw CredentialsNotFoundException()
    }
}
