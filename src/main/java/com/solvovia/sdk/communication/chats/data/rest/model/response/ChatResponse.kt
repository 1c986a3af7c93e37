/*
 * REST response holding one ChatRaw, extending the shared BaseResponse type.
 */
package com.solvovia.sdk.communication.chats.data.rest.model.response

import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.communication.chats.data.rest.model.ChatRaw

internal class ChatResponse(
    val chat: ChatRaw
) : BaseResponse()
