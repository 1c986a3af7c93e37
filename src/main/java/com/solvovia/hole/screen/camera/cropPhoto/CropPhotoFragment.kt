/*
 * Shows a captured photo in a draggable, zoomable preview and, once the user confirms, saves the
 * visible view as a new JPEG in the cache directory. newInstance stores the photo path and two
 * flags as arguments, and onViewCreated reads them to show or hide the retake button and the mask
 * overlay. Results go to the parent fragment, which must implement OnPhotoAvailableListener. It
 * receives onPhotoReady with the saved file, or closeScreen when loading or capturing fails.
 */
package com.solvovia.hole.screen.camera.cropPhoto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solvovia.common.util.SimpleGlideListener
import com.solvovia.common.util.getArgument
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.hole.R
import com.solvovia.hole.app.GlideApp
import com.solvovia.hole.common.BaseFragment
import com.solvovia.hole.screen.camera.OnPhotoAvailableListener
import image.glide.ImageDownsampleStrategy
import kotlinx.android.synthetic.main.fragment_crop_photo.*
import java.io.File

class CropPhotoFragment : BaseFragment() {
    companion object {
        /**
         * These three keys must match the ones read in onViewCreated. The photo is passed as its
         * absolute path string.
         */
        fun newInstance(photo: File, canRetake: Boolean, withMask: Boolean): CropPhotoFragment {
            val args = Bundle()
            args.putString("com.solvovia.hole_EXTRA_PHOTO_PATH", photo.absolutePath)
            args.putBoolean("com.solvovia.hole_EXTRA_CAN_RETAKE", canRetake)
            args.putBoolean("com.solvovia.hole_EXTRA_WITH_MASK", withMask)
            val fragment = CropPhotoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_crop_photo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        val photoPath = arguments?.getString("com.solvovia.hole_EXTRA_PHOTO_PATH", "") ?: ""
        val canRetake = arguments?.getBoolean("com.solvovia.hole_EXTRA_CAN_RETAKE", false) ?: false
        // Unlike the retake flag, a null result here shows the mask by default.
        val showMask = getArgument<Boolean>("com.solvovia.hole_EXTRA_WITH_MASK") ?: true
        retake.setVisibleOrGone(canRetake)
        photoMask.setVisibleOrGone(showMask)
        photoPreview.movementEnabled = true
        dragZoomHint.setVisibleOrGone(true)
        loadPhoto(photoPath)
    }

    /**
     * Loading is asynchronous. A load error closes the screen through the parent instead of
     * leaving an empty preview.
     */
    private fun loadPhoto(path: String) {
        GlideApp.with(photoPreview).asBitmap()
            .load(path)
            .downsample(ImageDownsampleStrategy())
            .listener(SimpleGlideListener(
                onError = { notifyCropFailed() }
            ))
            .into(photoPreview)
    }

    /**
     * The bitmap is what the preview currently draws, so the saved image reflects the user's drag
     * and zoom. Any capture exception is caught and treated as a failed crop.
     */
    private fun saveCroppedPhoto() {
        val bitmap = try {
            photoPreview.captureBitmap()
        } catch (e: Exception) {
            null
        }
        if (bitmap != null) {
            val file = createCropFile()
            saveBitmap(bitmap, file)
            (parentFragment as OnPhotoAvailableListener)
                .onPhotoReady(file)
        } else {
            notifyCropFailed()
        }
    }

    private fun notifyCropFailed() {
        (parentFragment as OnPhotoAvailableListener)
            .closeScreen()
    }

    private fun setupClickListeners() {
        // Popping the back stack returns to the previous fragment without reporting any result to
        // the parent.
        retake.setOnClickListener { fragmentManager?.popBackStack() }
        upload.setOnClickListener { saveCroppedPhoto() }
    }

    private fun createCropFile(): File {
        // createTempFile appends its own unique part to this prefix. If the context is null, the
        // file goes to the system default temp directory.
        val name = "cropped${System.currentTimeMillis()}"
        return File.createTempFile(name, ".jpg", context?.cacheDir)
    }
}
