/*
 * Pairs an optional drawable decoration with optional extra margins for one position.
 */
package app.chat.decoration

import android.graphics.Rect
import com.solvovia.common.view.recycler.decorations.DrawableDecoration

data class DecoratorModel(
    val drawableDecoration: DrawableDecoration? = null,
    val marginsRect: Rect? = null
)
