/*
 * Pairs a button label string resource with an optional dialog click listener.
 */
package com.solvovia.hole.common.util

import android.content.DialogInterface
import androidx.annotation.StringRes

data class ButtonParams(
    @StringRes val nameRes: Int,
    val listener: DialogInterface.OnClickListener? = null
)
