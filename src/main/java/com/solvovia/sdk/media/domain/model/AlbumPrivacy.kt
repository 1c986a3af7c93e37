/*
 * The three visibility levels an album can have, held in Album.privacy.
 */
package com.solvovia.sdk.media.domain.model

enum class AlbumPrivacy {
    PRIVATE,
    PUBLIC,
    UNLISTED
}
