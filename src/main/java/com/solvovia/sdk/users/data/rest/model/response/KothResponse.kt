/*
 * Raw response with optional feed and feed_competitor users and an optional competitor_note, which
 * toKothResult maps to the domain KothResult.
 */
package com.solvovia.sdk.users.data.rest.model.response

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.users.data.rest.model.FeedUserRaw

internal class KothResponse(
    @SerializedName("feed")
    val feedKoth: FeedUserRaw?,
    @SerializedName("feed_competitor")
    val competitorKoth: FeedUserRaw?,
    @SerializedName("competitor_note")
    val competitorNote: KothOverthrownNoteRaw?
)
