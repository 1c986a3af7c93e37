/*
 * Builds an FpsRange from the first two array elements; a shorter array throws, and extra elements
 * are ignored.
 */
package belveLia

import io.fotoapparat.parameter.FpsRange

fun IntArray.toFpsRange() = FpsRange(this[0], this[1])
