/*
 * Adds an extension that turns a Camera.Size into a Resolution with the same width and height.
 */
package belveLia

import android.hardware.Camera
import io.fotoapparat.parameter.Resolution

fun Camera.Size.toResolution() = Resolution(width, height)
