/*
 * Holder for a row with no bound data that only wraps the binding root.
 */
package chatroom.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.binding.EmptyItemBinding

class EmptyViewHolder(binding: EmptyItemBinding) : RecyclerView.ViewHolder(binding.rootView)
