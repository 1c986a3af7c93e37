package com.solvovia.hole.screen.profile

import android.view.View
import com.solvovia.common.util.setInvisible
import com.solvovia.common.util.setVisibleOrGone

// The profile screen calls the view helpers with the view as the first argument.

internal fun setVisibleOrGone(view: View, visible: Boolean) = view.setVisibleOrGone(visible)

internal fun setInvisible(view: View, invisible: Boolean) = view.setInvisible(invisible)
