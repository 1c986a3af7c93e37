/*
 * Shows one feed user card and forwards its like, dismiss and chat taps. The click listeners are
 * set once in init and read the user id from the item stored by the latest bind. A recycled holder
 * therefore reports the user it currently shows, and taps before any bind do nothing. bind copies
 * the card data into the views: the avatar, the distance text, the heart icon and the visibility
 * of the like and chat buttons.
 */
package com.solvovia.hole.screen.feed.presentation.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageGroupBinding
import com.solvovia.common.util.getColor
import com.solvovia.common.util.getDrawable
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.hole.R
import com.solvovia.hole.common.HoleDateFormatter
import com.solvovia.hole.common.util.loadAvatar
import com.solvovia.hole.screen.feed.presentation.FeedPresentationModel.FeedItem
import com.solvovia.sdk.users.domain.model.Gender
import app.feed.FeedCardListener

class FeedCardViewHolder(
    private val binding: ImageGroupBinding,
    recyclerPool: RecyclerView.RecycledViewPool,
    feedCardListener: FeedCardListener,
    onReportUserClick: ((String, Gender?) -> Unit),
    selfGender: Gender
) : RecyclerView.ViewHolder(binding.root) {

    private val dateFormatter = HoleDateFormatter(binding.root.context)
    /**
     * Set by bind and null until the first bind, which makes every click listener a no-op.
     */
    private var currentItem: FeedItem.User? = null

    init {
        itemView.findViewById<ImageView>(R.id.userLike).setOnClickListener {
            getCurrentUserId()?.let { userId -> feedCardListener.onLikeClick(userId) }
        }
        itemView.findViewById<ImageView>(R.id.userDismiss).setOnClickListener {
            // Dismiss goes to the report callback with a null gender rather than to the card
            // listener.
            getCurrentUserId()?.let { userId -> onReportUserClick(userId, null) }
        }
        itemView.findViewById<ImageView>(R.id.userChat).setOnClickListener {
            getCurrentUserId()?.let { userId -> feedCardListener.onChatClick(userId) }
        }
    }

    fun unbind() {
    }

    /**
     * Every bound view is set on each call, so a reused holder keeps nothing from its previous
     * item.
     */
    fun bind(item: FeedItem.User, payloads: List<Any>) {
        currentItem = item
        with(binding) {
            val feedCardData = item.feedCardData
            fourthImage.loadAvatar(feedCardData.avatar)
            counterText.text = feedCardData.position
            counterText.setTextColor(getColor(R.color.white_100))

            thirdImage.setImageDrawable(getDrawable(R.drawable.feed_heart))
            thirdImage.setVisibleOrGone(feedCardData.isLikeButtonVisible)

            firstImage.setVisibleOrGone(feedCardData.isChatButtonVisible)
        }
    }

    private fun getCurrentUserId(): String? {
        return currentItem?.feedCardData?.userId
    }
}
