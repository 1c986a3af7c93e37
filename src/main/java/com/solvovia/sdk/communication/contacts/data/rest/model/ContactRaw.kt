/*
 * Raw contact record that toContact turns into a domain Contact.
 */
package com.solvovia.sdk.communication.contacts.data.rest.model

internal class ContactRaw(
    val userId: String,
    val nickname: String
)
