/*
 * Renders FeedUserAction options as clickable RecyclerView rows and passes the tapped action to
 * the callback given at construction. Each row inflates item_report_reason. Its holder keeps the
 * last bound action, so the single click listener, set once when the holder is created, reports
 * whatever the row currently shows. Report actions get a bold prefix followed by the lowercased
 * reason name. Hide and block use lowercased string resources.
 */
package com.solvovia.hole.screen.feedUserAction.presentation

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.solvovia.common.util.getString
import com.solvovia.hole.R
import com.solvovia.hole.common.util.StyledTextFormatter

class ReasonAdapter(
    private val onActionClick: (FeedUserAction) -> Unit
) : ListAdapter<FeedUserAction, ReasonAdapter.ReasonViewHolder>(
    ReasonAdapter.ReasonDiffCallback()
) {

    class ReasonViewHolder(
        itemView: View,
        onClick: (FeedUserAction) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Assigned in bind, so the click listener reads the current item; a click before the first
         * bind would throw because the property is still uninitialized.
         */
        private lateinit var action: FeedUserAction

        init {
            itemView.setOnClickListener {
                onClick(action)
            }
        }

        fun bind(action: FeedUserAction) {
            this.action = action
            val label = itemView.findViewById<TextView>(R.id.labelReason)
            label.text = when (action) {
                is FeedUserAction.Report -> {
                    buildReasonLabel(action.model.name.lowercase())
                }
                is FeedUserAction.HideAction -> {
                    getString(R.string.feed_action_hide).lowercase()
                }
                is FeedUserAction.BlockAction -> {
                    getString(R.string.feed_action_block).lowercase()
                }
            }
        }

        private fun buildReasonLabel(reasonText: String): SpannableStringBuilder {
            val label = getString(R.string.feed_action_report)
            // Wraps the report label and an en dash in bold markup for StyledTextFormatter; with
            // label L and reason spam, the row shows bold "L – " followed by "spam" in the
            // secondary colour.
            val content = "<style bold>$label \u2013 </style>$reasonText"
            return StyledTextFormatter.formatWithColors(
                context = itemView.context,
                source = content,
                upperCase = false,
                color = R.color.text_secondary
            )
        }
    }

    private class ReasonDiffCallback : DiffUtil.ItemCallback<FeedUserAction>() {

        /**
         * Returning false for every pair makes DiffUtil treat each submitted list as entirely new,
         * so every row is removed and re-inserted rather than updated in place.
         */
        override fun areItemsTheSame(oldItem: FeedUserAction, newItem: FeedUserAction): Boolean {
            return false
        }

        override fun areContentsTheSame(
            oldItem: FeedUserAction,
            newItem: FeedUserAction
        ): Boolean = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_report_reason, parent, false)
        return ReasonViewHolder(view, onActionClick)
    }

    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
        val reasonModel = getItem(position)
        holder.bind(reasonModel)
    }
}
