package com.solvovia.hole.screen.chats.chatRoom.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.solvovia.common.util.setSelectableForeground
import com.solvovia.common.util.setTextAsync
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.hole.R
import com.solvovia.hole.app.GlideApp
import com.solvovia.hole.screen.chats.chatRoom.presentation.MessageReplyItem
import app.binding.CorneredItemBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class MessageReplyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: CorneredItemBinding = CorneredItemBinding
        .inflate(LayoutInflater.from(context), this)

    private var photoPlaceholder: Drawable? = null

    init {
        this.setSelectableForeground()
    }

    /**
     * Creates the gray drawable once per view and returns the cached one afterwards, so rebinding
     * does not allocate a new placeholder.
     */
    private fun getPhotoPlaceholder(context: Context): Drawable {
        if (photoPlaceholder == null) {
            photoPlaceholder = ColorDrawable(ContextCompat.getColor(context, R.color.medium_gray))
        }
        return photoPlaceholder!!
    }

    private fun bindIcon(view: ImageView, item: MessageReplyItem) {
        // An iconRes of 0 means no icon: the view is hidden and its old image is left in place.
        view.setVisibleOrGone(item.iconRes != 0)
        if (item.iconRes != 0) {
            view.setImageResource(item.iconRes)
        }
    }

    private fun bindPhoto(item: MessageReplyItem) {
        val photo = item.photo
        val isSelfDestructive = photo?.selfDestructive ?: false
        // A null photo gives isSelfDestructive false, so it takes the first branch below with a
        // null URL. It then gets the placeholder while the card stays hidden.
        binding.cardGroup.setVisibleOrGone(photo != null && !isSelfDestructive)

        if (!isSelfDestructive) {
            val placeholder = getPhotoPlaceholder(context)
            val url = photo?.photo
            if (!url.isNullOrBlank()) {
                GlideApp.withContext(context)
                    .load(photo?.photo)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.startIcon)
            } else {
                // Cancels any load still in flight for this ImageView, so a late result from an
                // earlier bind cannot replace the placeholder.
                GlideApp.withContext(context).clear(binding.startIcon)
                binding.startIcon.setImageDrawable(placeholder)
            }
        } else {
            binding.startIcon.setImageDrawable(null)
        }
    }

    private fun bindText(textView: AppCompatTextView, item: MessageReplyItem) {
        if (textView.currentTextColor != item.textColor) {
            textView.setTextColor(item.textColor)
        }
        textView.setTextAsync(item.text)
    }

    fun bind(item: MessageReplyItem?) {
        // A null item hides the whole view and leaves its children as the last bind set them.
        setVisibleOrGone(item != null)
        if (item != null) {
            bindText(binding.messageText, item)
            bindIcon(binding.endIcon, item)
            bindPhoto(item)
        }
    }
}
