/*
 * Payload holding only a user id string, with no validation.
 */
package com.solvovia.sdk.communication.contacts.data.rest.model.request

internal class UserIdBody(val userId: String)
