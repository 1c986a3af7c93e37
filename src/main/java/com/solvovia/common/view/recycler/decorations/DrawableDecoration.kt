/*
 * Pairs a drawable with its drawing orientation, vertical unless given.
 */
package com.solvovia.common.view.recycler.decorations

import android.graphics.drawable.Drawable

data class DrawableDecoration(
    val drawable: Drawable,
    val orientation: Orientation = Orientation.VERTICAL
) {
    enum class Orientation { HORIZONTAL, VERTICAL }
}
