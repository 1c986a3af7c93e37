/*
 * Response model whose request may be null; Gson reads that field through the
 * EmptyJsonAsNullTypeAdapter named by @JsonAdapter rather than its default adapter.
 */
package com.solvovia.sdk.communication.contacts.data.rest.model.response

import com.google.gson.annotations.JsonAdapter
import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.common.data.rest.gson.EmptyJsonAsNullTypeAdapter
import com.solvovia.sdk.communication.contacts.data.rest.model.ContactRequestRaw

internal class OptionalRequestResponse(
    @JsonAdapter(EmptyJsonAsNullTypeAdapter::class)
    val request: ContactRequestRaw?
) : BaseResponse()
