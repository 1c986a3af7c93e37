/*
 * Payload of a new_companion event: the matched user and their conference.
 */
package com.solvovia.sdk.rpc.data

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.users.data.rest.model.UserRaw

internal class RandomChatConferenceDataRaw(
    @SerializedName("user")
    val user: UserRaw,
    @SerializedName("conference")
    val conference: RandomChatConferenceRaw
)
