/*
 * Models what a push notification is about as a sealed hierarchy. Data classes carry what a kind
 * needs: a chat id, a count, texts or a paygate action. Data objects stand for kinds with nothing
 * to carry. Every subtype also implements Serializable. The Parcelable contract is met once on the
 * base class: the whole value is written as one serialized object and read back through CREATOR.
 * So a new subtype needs no parcel code of its own as long as it also implements Serializable.
 */
package com.solvovia.common.feature.settingsNotifications.domain

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * What a push notification is about; carried in the intent that opens the app from it.
 */
sealed class NotificationType : Parcelable {

    /**
     * Paygate, DemoExpiration and MixedBundleExpiration require an action. KothNewPhoto,
     * KothNoChats and CommonNotification take a nullable one.
     */
    enum class Action {
        PAYGATE_INSTANT_CHAT,
        PAYGATE_KOTH,
        PAYGATE_GIFT,
        PAYGATE_SUBS,
        PAYGATE_MIXED_BUNDLE,
    }

    data class ChatMessage(val chatId: String?) : NotificationType(), Serializable
    data class DemoExpiration(val title: String, val body: String?, val action: Action) : NotificationType(), Serializable
    data class MixedBundleExpiration(val title: String?, val body: String, val action: Action) : NotificationType(), Serializable
    data class KothCounter(val count: Int) : NotificationType(), Serializable
    data class Paygate(val action: Action) : NotificationType(), Serializable
    data class RandomChatPromo(val title: String?, val body: String, val buttonTitle: String) : NotificationType(), Serializable
    data class KothNewPhoto(val action: Action?) : NotificationType(), Serializable
    data class KothNoChats(val action: Action?) : NotificationType(), Serializable
    data class CommonNotification(val action: Action?) : NotificationType(), Serializable

    /**
     * Kinds without a payload are data objects. Equality is by type and toString prints the name.
     * Because they are Serializable, Kotlin gives them a readResolve, so deserializing one yields
     * the same singleton.
     */
    data object Chat : NotificationType(), Serializable
    data object ChatCreated : NotificationType(), Serializable
    data object ChatExpiration : NotificationType(), Serializable
    data object SystemChatMessage : NotificationType(), Serializable
    data object Like : NotificationType(), Serializable
    data object Reaction : NotificationType(), Serializable
    data object OverthrownKing : NotificationType(), Serializable
    data object KothOverthrown : NotificationType(), Serializable
    data object Promo : NotificationType(), Serializable
    data object PromoNotPurchased : NotificationType(), Serializable
    data object SubscriptionNotPurchased : NotificationType(), Serializable
    data object GiftAddition : NotificationType(), Serializable
    data object GiftAdditionRetry : NotificationType(), Serializable
    data object GiftAccept : NotificationType(), Serializable
    data object GiftReject : NotificationType(), Serializable
    data object General : NotificationType(), Serializable
    data object GeneralNotification : NotificationType(), Serializable
    data object ImportantNotification : NotificationType(), Serializable
    data object SystemNotification : NotificationType(), Serializable
    data object OptionalNotification : NotificationType(), Serializable
    data object MiscNotification : NotificationType(), Serializable
    data object BasicNotification : NotificationType(), Serializable

    /**
     * Nothing in the parcel is a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * The whole type goes into the parcel as one serialized value; every subtype is Serializable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Java serialization records the concrete subtype, so no tag is needed to tell the kinds
        // apart when reading back.
        dest.writeSerializable(this as Serializable)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationType> {
            // Mirrors writeToParcel exactly: it reads one serialized value and casts it to the
            // base type. A parcel laid out any other way fails at this cast.
            override fun createFromParcel(source: Parcel): NotificationType =
                source.readSerializable() as NotificationType

            // Used when an array of notification types is unparcelled; every slot starts as null
            // until it is filled.
            override fun newArray(size: Int): Array<NotificationType?> = arrayOfNulls(size)
        }
    }
}
