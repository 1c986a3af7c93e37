/*
 * A switch built on CompositeCheckable using the switch layout with its toggle and text ids.
 * Disabling it also dims the toggle view to 30% opacity, and enabling it restores full opacity.
 */
package com.solvovia.hole.common.ui.view

import android.content.Context
import android.util.AttributeSet
import com.solvovia.common.view.CheckableIds
import com.solvovia.common.view.CompositeCheckable
import com.solvovia.hole.R

class CompositeSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CompositeCheckable(
    context,
    attrs,
    defStyle,
    ids = CheckableIds(
        layoutId = R.layout.layout_ui_switch,
        checkerId = R.id.toggle,
        textId = R.id.text
    )
) {

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        checkerView.alpha = if (enabled) 1.0f else 0.3f
    }
}
