/*
 * Wraps the root of a loader layout binding as a list row.
 */
package chatlist

import androidx.recyclerview.widget.RecyclerView
import app.binding.LoaderBinding

class ChatFooterViewHolder(
    binding: LoaderBinding
) : RecyclerView.ViewHolder(binding.root)
