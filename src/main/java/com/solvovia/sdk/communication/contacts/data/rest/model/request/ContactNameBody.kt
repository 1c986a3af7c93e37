/*
 * Payload holding only the new nickname, with no validation.
 */
package com.solvovia.sdk.communication.contacts.data.rest.model.request

internal class ContactNameBody(val nickname: String)
