package com.solvovia.sdk.purchases.data.rest.model.request

/**
 * uniqueId identifies this save so that a repeated request is not counted twice.
 */
internal class SaveRandomChatBody(
    val userId: String?,
    val uniqueId: String
)
