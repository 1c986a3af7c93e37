/*
 * An upload failure for nude photos, caught wherever UploadPhotoException is handled.
 */
package com.solvovia.common.exceptions

class NudePhotoException(cause: Throwable?) : UploadPhotoException("Can't post NUDE photo", cause)
