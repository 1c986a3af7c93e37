/*
 * RecyclerView ListAdapter that shows report reasons as one text row each. Submitted lists are
 * diffed by ReasonDiffCallback. Each view holder keeps the item it last bound and passes that item
 * to the click callback.
 */
package ui.report.reason

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.solvovia.hole.R
import report.reason.ReportReasonItem as ReasonModel

class ReasonsAdapter(private val onReasonClick: (ReasonModel) -> Unit) :
    ListAdapter<ReasonModel, ReasonsAdapter.ReasonViewHolder>(ReasonDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_report_reason, parent, false)

        // Every holder receives the same click callback given to the adapter.
        return ReasonViewHolder(view, onReasonClick)
    }

    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
        val reason = getItem(position)
        holder.bind(reason)
    }

    class ReasonViewHolder(itemView: View, onClick: (ReasonModel) -> Unit) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Set by bind. The click listener reads it at click time, so after recycling it reports
         * the row's current item. A click before the first bind would throw
         * UninitializedPropertyAccessException.
         */
        private lateinit var reasonModel: ReasonModel

        init {
            // Installed once per holder instead of on every bind.
            itemView.setOnClickListener { onClick(reasonModel) }
        }

        fun bind(reasonModel: ReasonModel) {
            this.reasonModel = reasonModel
            itemView.findViewById<TextView>(R.id.nameText).text = reasonModel.name
        }
    }

    class ReasonDiffCallback : DiffUtil.ItemCallback<ReasonModel>() {
        override fun areItemsTheSame(oldItem: ReasonModel, newItem: ReasonModel): Boolean {
            // Rows count as the same item when their reason is equal. A row whose name alone
            // changed is rebound in place instead of inserted anew.
            return oldItem.reason == newItem.reason
        }

        override fun areContentsTheSame(oldItem: ReasonModel, newItem: ReasonModel): Boolean {
            return oldItem.name == newItem.name
        }
    }
}
