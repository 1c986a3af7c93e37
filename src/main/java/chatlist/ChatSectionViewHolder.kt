/*
 * Wraps the root of an empty-list layout binding as a list row.
 */
package chatlist

import androidx.recyclerview.widget.RecyclerView
import app.binding.ChatListEmptyBinding

class ChatSectionViewHolder(
    binding: ChatListEmptyBinding,
) : RecyclerView.ViewHolder(binding.root)
