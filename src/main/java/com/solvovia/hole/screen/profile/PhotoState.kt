/*
 * Profile photo states: loading, absent, or present with the string loaded as its URL.
 */
package com.solvovia.hole.screen.profile

sealed class PhotoState {
    object LoadingPhoto : PhotoState()
    object EmptyPhoto : PhotoState()
    data class ExistingPhoto(val photo: String) : PhotoState()
}
