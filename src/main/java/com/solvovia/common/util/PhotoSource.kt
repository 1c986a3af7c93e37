/*
 * Where a photo is taken from: the camera or the gallery.
 */
package com.solvovia.common.util

enum class PhotoSource {
    Camera, Gallery
}
