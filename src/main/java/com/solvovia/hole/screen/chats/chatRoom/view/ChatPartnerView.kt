package com.solvovia.hole.screen.chats.chatRoom.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.solvovia.common.arch.redux.ImageSource
import com.solvovia.common.location.Coordinates
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.hole.R
import com.solvovia.hole.common.view.ThreeDotWhitePageIndicatorView
import com.solvovia.hole.common.view.UserProfileAdapter

class ChatPartnerView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    var onCloseClick: () -> Unit = {}

    private val snapHelper = PagerSnapHelper()

    /**
     * The initial -1 is stored without running the setter, so the label keeps its layout text
     * until a distance is assigned.
     */
    var distance: Float = -1F
        set(distance) {
            field = distance
            // Distances up to 2 are shown as "nearby" instead of a number
            val nearby = distance <= 2F
            findViewById<TextView>(R.id.partnerDetailsDistance).text =
                if (nearby) {
                    resources.getString(com.solvovia.hole.R.string.user_distance_nearby)
                } else {
                    // Values above 2 are rounded to the nearest whole number. So 2.4 reads as 2
                    // but uses the non-nearby text and color, while 7.6 reads as 8.
                    resources.getString(com.solvovia.hole.R.string.user_distance, Math.round(field).toString())
                }
            findViewById<TextView>(R.id.partnerDetailsDistance)
                .setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (nearby) R.color.chat_partner_distance_nearby else R.color.chat_partner_distance
                    )
                )
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.chat_partner_details, this)
        isFocusable = true
        isFocusableInTouchMode = true
        isClickable = true
        setBackgroundColor(ContextCompat.getColor(context, R.color.backdrop))

        findViewById<LinearLayout>(R.id.closePartnerDetails).setOnClickListener { onCloseClick() }
    }

    /**
     * Each call builds a new layout manager, animator and adapter, so calling it again replaces
     * the old pages instead of adding to them.
     */
    fun bindPhotos(avatar: ImageSource, location: Coordinates) {
        findViewById<RecyclerView>(R.id.partnerDetailsPhotoLocation).apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            itemAnimator = DefaultItemAnimator()
            // One snap helper for the view's life: attaching it again to the same view does nothing,
            // so binds do not pile up its scroll listener.
            snapHelper.attachToRecyclerView(this)
            adapter = UserProfileAdapter(avatar, location)
        }

        // The indicator follows the same RecyclerView that was configured just above.
        findViewById<ThreeDotWhitePageIndicatorView>(R.id.partnerDetailsPageIndicator)
            .attachRecyclerView(findViewById<RecyclerView>(R.id.partnerDetailsPhotoLocation))
    }

    fun setExpiration(expiration: SpannableStringBuilder) {
        findViewById<TextView>(R.id.partnerDetailsChatExpiration).text = expiration
    }

    fun setExpirationColor(color: Int) {
        findViewById<TextView>(R.id.partnerDetailsChatExpiration).setTextColor(color)
    }

    /**
     * An endless timer hides the expiration label entirely, so setExpiration has no visible effect
     * while this is true.
     */
    fun setIsEndlessTimer(isEndlessTimer: Boolean) {
        findViewById<TextView>(R.id.partnerDetailsChatExpiration)
            .setVisibleOrGone(!isEndlessTimer)
    }
}
