/*
 * Single-text row that shows either the given text or the last-seen placeholder.
 */
package chatroom.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.binding.SingleTextBinding
import com.solvovia.sdk.R

class TextViewHolder(private val binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.rootView) {


    fun bindText(text: String) {
        binding.titleText.setText(text)
    }

    fun showPlaceholder() {
        binding.titleText.setText(R.string.placeholder_last_seen)
    }
}
