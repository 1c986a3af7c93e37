/*
 * Holds one avatar cell: bindAvatar loads the image into the icon view and remembers the user id
 * from the last bind, which is null before the first.
 */
package com.solvovia.hole.screen.feed.presentation.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.TextIconBinding
import com.solvovia.common.arch.redux.ImageSource
import com.solvovia.hole.common.util.loadAvatar

class UserAvatarViewHolder(
    private val binding: TextIconBinding
) : RecyclerView.ViewHolder(binding.root) {

    private var userId: String? = null

    fun bindAvatar(userId: String, avatar: ImageSource) {
        binding.iconImage.loadAvatar(avatar)
        this.userId = userId
    }
}
