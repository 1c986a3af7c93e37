/*
 * Request body carrying one answer string as its only field.
 */
package com.solvovia.sdk.users.data.rest.model.request

internal class GiftAnswerBody(
    val answer: String
)
