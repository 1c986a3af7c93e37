/*
 * Request body carrying one announcement string as its only field.
 */
package com.solvovia.sdk.users.data.rest.model.request

internal class AnnouncementPatchBody(
    val announcement: String
)
