/*
 * Reaction response payload with a UserRaw and a list of EventRaw, extending BaseResponse.
 */
package com.solvovia.sdk.reactions.data.rest.model.response

import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.events.data.rest.model.EventRaw
import com.solvovia.sdk.users.data.rest.model.UserRaw

internal class ReactionResponse(
    val user: UserRaw,
    val events: List<EventRaw>
) : BaseResponse()
