package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Corresponds to a JSON object like this:
 * {
 *     "t": 1236140163
 * }
 * Here [date] is a message time
 */
public sealed class SoulMessageRaw(@SerializedName("t") val date: Date) : MessageRaw()
