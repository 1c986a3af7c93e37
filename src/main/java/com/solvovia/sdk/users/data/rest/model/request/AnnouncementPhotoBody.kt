/*
 * Request body carrying a single id string as its only field.
 */
package com.solvovia.sdk.users.data.rest.model.request

internal class AnnouncementPhotoBody(
    val id: String
)
