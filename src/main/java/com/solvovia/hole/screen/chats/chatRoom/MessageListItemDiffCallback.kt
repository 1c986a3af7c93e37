/*
 * Tells DiffUtil whether two chat list entries are the same entry and whether a visible row must
 * be rebound. areItemsTheSame matches user messages, history-cleared entries and take-down notices
 * by message id, and request entries by request id plus exact class. Any other pair falls back to
 * equals. areContentsTheSame treats two user messages as unchanged only while both are still
 * pending and their shared and type-specific fields agree. Every pair that is not two User items
 * is compared with equals.
 */
package com.solvovia.hole.screen.chats.chatRoom

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.solvovia.hole.screen.chats.chatRoom.presentation.MessageListItem
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageStatus

class MessageListItemDiffCallback : DiffUtil.ItemCallback<MessageListItem>() {

    override fun areItemsTheSame(
        oldItem: MessageListItem,
        newItem: MessageListItem
    ): Boolean {
        // A user message keeps its identity across updates as long as its message id stays the
        // same, so status or text changes update the row in place instead of removing and
        // inserting it.
        val sameUserMessageItem =
            oldItem is MessageListItem.User
                    && newItem is MessageListItem.User
                    && oldItem.messageId == newItem.messageId
        if (sameUserMessageItem) {
            return true
        }

        // Request items carry no message id. They match on request id and exact runtime class,
        // so two different RequestItem subclasses with equal ids count as different items.
        val sameRequestItem =
            oldItem is MessageListItem.RequestItem
                    && newItem is MessageListItem.RequestItem
                    && oldItem.requestId == newItem.requestId
                    && oldItem::class == newItem::class
        if (sameRequestItem) {
            return true
        }

        val sameHistoryClear =
            oldItem is MessageListItem.HistoryCleared
                    && newItem is MessageListItem.HistoryCleared
                    && oldItem.messageId == newItem.messageId
        if (sameHistoryClear) {
            return true
        }

        val sameTakeDownNotification =
            oldItem is MessageListItem.TakeDownNotification
                    && newItem is MessageListItem.TakeDownNotification
                    && oldItem.messageId == newItem.messageId
        // Pairs not caught above fall through to equals, including mixed kinds such as a User
        // against a RequestItem.
        return sameTakeDownNotification || oldItem == newItem
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(
        oldItem: MessageListItem,
        newItem: MessageListItem
    ): Boolean {
        // Once both items are User, the result is decided inside this block. A User paired with a
        // non-User item falls through to equals.
        if (oldItem is MessageListItem.User && newItem is MessageListItem.User) {
            // Shared fields only count as unchanged while both messages are still pending
            val sameCommon =
                oldItem.statusDescription == newItem.statusDescription
                        && oldItem.groupStrategy == newItem.groupStrategy
                        && oldItem.replyItem == newItem.replyItem
                        && oldItem.isEnabled == newItem.isEnabled
                        && oldItem.status == MessageStatus.PENDING
                        && newItem.status == MessageStatus.PENDING

            // Example: two Text items, both PENDING, with equal formattedText and equal common
            // fields give true, so no rebind happens. If the new one is SENT, sameCommon is false
            // and the row is rebound even though the text is identical.
            val sameText =
                sameCommon
                        && oldItem is MessageListItem.User.Text
                        && newItem is MessageListItem.User.Text
                        && oldItem.formattedText == newItem.formattedText
            if (sameText) {
                return true
            }

            // A photo row also rebinds when only hasPhoto or isPreviewOnly flips, for example when
            // a preview is replaced by the full image at the same URL.
            val samePhoto =
                sameCommon
                        && oldItem is MessageListItem.User.Photo
                        && newItem is MessageListItem.User.Photo
                        && oldItem.photoUrl == newItem.photoUrl
                        && oldItem.hasPhoto == newItem.hasPhoto
                        && oldItem.isPreviewOnly == newItem.isPreviewOnly
            if (samePhoto) {
                return true
            }

            // Location rows compare both the location value and its presence flag on top of the
            // pending-only common fields.
            val sameLocation =
                sameCommon
                        && oldItem is MessageListItem.User.Location
                        && newItem is MessageListItem.User.Location
                        && oldItem.location == newItem.location
                        && oldItem.hasLocation == newItem.hasLocation
            if (sameLocation) {
                return true
            }

            val sameHistoryClear =
                sameCommon
                        && oldItem is MessageListItem.HistoryCleared
                        && newItem is MessageListItem.HistoryCleared
                        && oldItem.replyItem == newItem.replyItem
            if (sameHistoryClear) {
                return true
            }

            val sameTakeDown =
                oldItem is MessageListItem.TakeDownNotification
                        && newItem is MessageListItem.TakeDownNotification
                        && oldItem.replyItem == newItem.replyItem
            return sameTakeDown
        }

        // Non-User pairs rely entirely on the item types' equals.
        return oldItem == newItem
    }
}
