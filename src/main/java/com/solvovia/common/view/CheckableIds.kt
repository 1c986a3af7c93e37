/*
 * Layout resource and view ids that a CompositeCheckable inflates and looks up.
 */
package com.solvovia.common.view

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

class CheckableIds(
    @LayoutRes val layoutId: Int,
    @IdRes val checkerId: Int,
    @IdRes val textId: Int,
)
