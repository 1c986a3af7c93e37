/*
 * Models a system message carrying a sender ID under key u and a security string.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

public class SecurityDataRaw(date: Date, @SerializedName("u") val senderId: String, val security: String) :
    SystemMessageRaw(date)
