/*
 * Shows a user's avatar and map location as RecyclerView rows, using the ImageSource and
 * Coordinates given at construction. getItemViewType maps each position to a layout id, and
 * onCreateViewHolder inflates that id. onBindViewHolder then looks up the row's view by id and
 * loads the photo or location into it. getItemCount reports a single row, so only position 0 is
 * laid out.
 */
package com.solvovia.hole.common.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solvovia.common.arch.redux.ImageSource
import com.solvovia.common.location.Coordinates
import com.solvovia.hole.R
import com.solvovia.hole.common.util.loadAvatar

class UserProfileAdapter(
    private val avatar: ImageSource,
    private val location: Coordinates
) : RecyclerView.Adapter<UserProfileAdapter.UserProfileViewHolder>() {

    override fun getItemCount() = 1

    // The item layout resource ids double as view types
    override fun getItemViewType(position: Int) =
        when (position) {
            0 -> R.layout.item_user_photo
            else -> R.layout.item_user_location
        }

    override fun onBindViewHolder(holder: UserProfileViewHolder, position: Int) {
        when (position) {
            0 -> bindPhoto(holder, avatar)
            1 -> bindLocation(holder, location)
        }
    }

    /**
     * viewType is a layout id from getItemViewType, so it goes straight to inflate; attachToRoot
     * is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserProfileViewHolder = UserProfileViewHolder(
        LayoutInflater.from(parent.context).inflate(viewType, parent, false)
    )

    private fun bindPhoto(holder: UserProfileViewHolder, avatar: ImageSource) {
        holder.itemView.findViewById<ImageView>(R.id.userPhoto).loadAvatar(avatar)
    }

    private fun bindLocation(holder: UserProfileViewHolder, location: Coordinates) {
        holder.itemView.findViewById<UserMapView>(R.id.userLocation).showLocation(
            location.latitude, location.longitude,
            12f
        )
    }

    class UserProfileViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)
}
