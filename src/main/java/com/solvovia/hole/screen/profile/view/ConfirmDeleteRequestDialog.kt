/*
 * Builds a themed two-button confirmation dialog for deactivating the profile and returns it
 * without showing it, so the caller must call show(). Each button runs the caller's callback first
 * and then dismisses the dialog. The negative callback defaults to doing nothing.
 */
package com.solvovia.hole.screen.profile.view

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import com.solvovia.hole.R

object ConfirmDeleteRequestDialog {
    fun create(context: Context, onYesClick: () -> Unit, onNoClick: () -> Unit = {}): Dialog {
        val dialog =
            AlertDialog.Builder(
                            // dialog theme style resource
                            context, R.style.DialogTheme)
                    .setTitle(R.string.deactivate_profile_confirm_title)
                    .setMessage(R.string.deactivate_profile_confirm_message)
                    .setPositiveButton(R.string.deactivate_profile_confirm_yes)
                    { di: DialogInterface, id: Int ->
                        onYesClicked(onYesClick, di, id)
                    }
                    .setNegativeButton(R.string.deactivate_profile_confirm_no)
                    { di: DialogInterface, id: Int ->
                        onNoClicked(onNoClick, di, id)
                    }
                    .create()
        return dialog
    }

    private fun onYesClicked(onYesClick: () -> Unit, di: DialogInterface, id: Int) {
        onYesClick.invoke()
        // The callback runs before the dismiss, so it still sees the dialog open; if it throws,
        // the dialog stays up.
        di.dismiss()
    }

    private fun onNoClicked(onNoClick: () -> Unit, di: DialogInterface, id: Int) {
        onNoClick.invoke()
        di.dismiss()
    }
}
