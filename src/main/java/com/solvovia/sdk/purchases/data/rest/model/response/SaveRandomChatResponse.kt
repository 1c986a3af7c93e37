package com.solvovia.sdk.purchases.data.rest.model.response

import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.communication.chats.data.rest.model.ChatRaw

/**
 * chat is the saved chat, or null when none was saved.
 */
internal class SaveRandomChatResponse(val chat: ChatRaw?) : BaseResponse()
