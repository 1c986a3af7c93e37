/*
 * Carries the outcome of the feed user-action dialog, a user id plus HIDE or BLOCK, across a
 * Parcel so it can travel in an Intent extra. writeToParcel stores the id and then the enum name,
 * and the creator reads them back in that same order, restoring the action with Action.valueOf.
 */
package com.solvovia.hole.screen.feedUserAction

import android.os.Parcel
import android.os.Parcelable

class FeedReportResult(val userId: String, val action: Action) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedReportResult> = FeedReportResultCreator()
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedReportResult) return false

        if (userId != other.userId) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeedReportResult(userId=$userId, action=$action)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(action.name)
    }

    enum class Action {
        HIDE,
        BLOCK
    }

    class FeedReportResultCreator : Parcelable.Creator<FeedReportResult> {
        override fun createFromParcel(parcel: Parcel): FeedReportResult {
            // Both reads are forced non-null, so a missing string or an unknown action name throws
            // instead of producing a partial result.
            return FeedReportResult(parcel.readString()!!, Action.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<FeedReportResult?> = arrayOfNulls(size)
    }
}
