/*
 * State data of a get-state reply. User and conference are only read, and must be set, when state
 * is on_air.
 */
package com.solvovia.sdk.rpc.data

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.users.data.rest.model.UserRaw

internal class RandomChatStateDataRaw(
    @SerializedName("state")
    val state: String,
    @SerializedName("user")
    val user: UserRaw?,
    @SerializedName("conference")
    val conference: RandomChatConferenceRaw?
)
