/*
 * Immutable pairing of a user id with its nickname, compared by value.
 */
package com.solvovia.sdk.communication.contacts.domain.model

data class Contact(
    val userId: String,
    val nickname: String
)
