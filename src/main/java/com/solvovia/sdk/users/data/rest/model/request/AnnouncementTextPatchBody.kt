/*
 * Request body carrying a single text string whose value may be null.
 */
package com.solvovia.sdk.users.data.rest.model.request

internal class AnnouncementTextPatchBody(
    val text: String?
)
