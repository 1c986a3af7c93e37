/*
 * REST response for a page of chats; Gson maps the JSON key _meta into meta.
 */
package com.solvovia.sdk.communication.chats.data.rest.model.response

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.communication.chats.data.rest.model.ChatRaw

internal class ChatsResponse(
    val chats: List<ChatRaw>,
    @SerializedName("_meta")
    val meta: ChatsMeta
) : BaseResponse()
