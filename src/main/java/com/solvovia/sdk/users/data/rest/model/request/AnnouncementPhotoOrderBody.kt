/*
 * Request body carrying a list of id strings, serialized in list order.
 */
package com.solvovia.sdk.users.data.rest.model.request

internal class AnnouncementPhotoOrderBody(
    val ids: List<String>
)
