/*
 * An open upload failure whose message embeds the album path, plus the cause.
 */
package com.solvovia.common.exceptions

open class UploadPhotoException(path: String, cause: Throwable?)
    : IllegalStateException("Can't add photo to album $path", cause)
