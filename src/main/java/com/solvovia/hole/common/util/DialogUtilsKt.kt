/*
 * Shows AlertDialogs themed with AlertDialogTheme from a DialogParams. The Fragment entry
 * delegates to its Activity, which delegates to buildAlertDialog.
 */
package com.solvovia.hole.common.util

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.solvovia.hole.R

fun Activity.showActivityDialog(params: DialogParams): AlertDialog {
    return buildAlertDialog(this, params)
}

fun Fragment.showFragmentDialog(params: DialogParams): AlertDialog {
    // requireActivity throws IllegalStateException when the fragment is not attached to an
    // activity.
    return this.requireActivity().showActivityDialog(params)
}

private fun buildAlertDialog(context: Context, params: DialogParams): AlertDialog {
    val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
    builder.setMessage(params.messageRes)
    params.titleRes?.let { builder.setTitle(it) }
    params.positiveButton?.let {
        builder.setPositiveButton(it.nameRes, it.listener)
    }
    params.negativeButton?.let {
        builder.setNegativeButton(it.nameRes, it.listener)
    }
    // show() both creates and displays the dialog, so callers get back a dialog that is already
    // visible and can dismiss it later.
    return builder.show()
}
