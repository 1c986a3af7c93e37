// Stand-in for Fotoapparat's lens and flash selectors (io.fotoapparat.selector):
// see io/fotoapparat/Fotoapparat.kt.
// A selector picks one of the modes that the camera offers, or null when the camera offers none of it.
package io.fotoapparat.selector

import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.parameter.Flash

typealias LensPositionSelector = Iterable<LensPosition>.() -> LensPosition?

typealias FlashSelector = Iterable<Flash>.() -> Flash?

fun back(): LensPositionSelector = { firstOrNull { it == LensPosition.Back } }

fun front(): LensPositionSelector = { firstOrNull { it == LensPosition.Front } }

fun off(): FlashSelector = { firstOrNull { it == Flash.Off } }

fun on(): FlashSelector = { firstOrNull { it == Flash.On } }

fun torch(): FlashSelector = { firstOrNull { it == Flash.Torch } }
