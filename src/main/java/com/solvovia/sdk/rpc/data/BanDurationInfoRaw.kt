/*
 * Event payload holding the random chat ban expiry, which Gson parses as a Date.
 */
package com.solvovia.sdk.rpc.data

import com.google.gson.annotations.SerializedName
import java.util.Date

class BanDurationInfoRaw(
    @SerializedName("randomchat_ban_expires_time")
    val untilDate: Date
)
