/*
 * Models a gift sent from one user to another, with optional text, photo and audio attachments.
 */
package com.solvovia.sdk.users.domain.model.gift

import com.solvovia.sdk.media.domain.model.Audio
import com.solvovia.sdk.media.domain.model.Photo
import com.solvovia.sdk.users.domain.model.User
import java.util.Date

data class Gift(
    val id: String,
    val data: GiftBaseData,
    val sender: User,
    val receiver: User,
    val text: String?,
    val image: Photo?,
    val audio: Audio?,
    val createdTime: Date
) {

    /**
     * Not a data class, so Gift's generated equals compares this field by reference.
     */
    class GiftBaseData(
        val bundle: Bundle,
        val slug: String,
    ) {
        class Bundle(
            val description: String,
            val name: String
        )
    }
}
