/*
 * Builds a list dialog offering camera or gallery as a photo source and runs the matching callback
 * on selection. The tapped row index is mapped back to its label, the label is compared with the
 * two localized strings, and the dialog is dismissed after the callback runs.
 */
package app.photo

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import com.solvovia.hole.R

object PhotoSourceDialogs {

    fun createSourceDialog(
        context: Context,
        onCameraClick: () -> Unit,
        onGalleryClick: () -> Unit
    ): Dialog {
        val camera = context.getString(R.string.photo_source_camera)
        val gallery = context.getString(R.string.photo_source_gallery)

        val actions = arrayOf(camera, gallery)

        return AlertDialog.Builder(context, R.style.Dialog)
            .setItems(actions) { dialog, which ->
                handleSourceSelected(actions, camera, onCameraClick, gallery, onGalleryClick, dialog, which)
            }
            .create()
    }

    private fun handleSourceSelected(
        actions: Array<String>,
        camera: String,
        onCameraClick: () -> Unit,
        gallery: String,
        onGalleryClick: () -> Unit,
        dialog: DialogInterface,
        which: Int
    ) {
        val action = actions[which]
        // If both labels were the same string, the camera branch would win, since the first
        // matching branch is taken.
        when (action) {
            camera -> onCameraClick.invoke()
            gallery -> onGalleryClick.invoke()
        }
        dialog.dismiss()
    }

}
