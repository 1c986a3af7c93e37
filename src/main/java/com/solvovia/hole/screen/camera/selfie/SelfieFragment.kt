/*
 * Runs a camera capture screen on Fotoapparat, with a shutter, a flash toggle and a lens toggle,
 * and hands each captured JPEG to a parent PhotoView2. The camera toggle's checked state drives
 * everything: checked selects the back lens, shows the flash toggle and picks the labels, and
 * frontCamera mirrors it. The preview starts in onResume once permission is held and the preview
 * surface is ready, and stops in onPause. A capture writes into the cache directory on an IO
 * thread, optionally rewrites EXIF, then notifies the parent; errors go to the parent too.
 */
package com.solvovia.hole.screen.camera.selfie

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import com.solvovia.common.util.getArgument
import com.solvovia.common.util.hasCameraPermission
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.hole.R
import com.solvovia.hole.common.BaseFragment
import com.solvovia.hole.common.util.PermissionHelper
import com.solvovia.hole.common.util.StyledTextFormatter
import com.solvovia.hole.screen.camera.PhotoView2
import exif.ExifEditor
import io.fotoapparat.Fotoapparat
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.selector.back
import io.fotoapparat.selector.front
import io.fotoapparat.selector.off
import io.fotoapparat.selector.on
import io.fotoapparat.selector.torch
import io.fotoapparat.view.CameraView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import app.camera.CameraPreviewSurface

class SelfieFragment : BaseFragment() {
    companion object {
        /**
         * Only the mask flag travels through the arguments Bundle; setupControls reads it back
         * under the same "with_mask" key.
         */
        fun newInstance(withMask: Boolean): SelfieFragment {
            val args = Bundle()
            args.putBoolean("with_mask", withMask)
            val fragment = SelfieFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_selfie, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before Fotoapparat is built, because it sets the camera toggle from frontCamera
        // and the lens below is read from that toggle.
        setupControls()
        // Checked selects back(), unchecked selects front(); flash starts off, matching the flash
        // toggle that setupControls unchecks.
        fotoapparat = Fotoapparat(
            context = requireContext(),
            view = requireView().findViewById<CameraView>(R.id.photoPreview),
            lensPosition = if (requireView().findViewById<CheckedTextView>(R.id.camera).isChecked)
                back()
            else
                front(),
            cameraConfiguration = CameraConfiguration(off())
        )

        // startCameraPreview waits on this holder's surface-ready callback before starting the
        // camera, so the holder must exist before onResume.
        val pSurface = CameraPreviewSurface(requireView().findViewById<CameraView>(R.id.photoPreview))
        previewHolder = pSurface
        updateButtonLabels()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes three callbacks to the helper: restart the preview, forward an error to the
        // parent, or close the parent screen. The helper decides which one runs for the given
        // result.
        getPermissionHelper().onResult(
            permissions,
            grantResults,
            requestCode,
            { startCameraPreview() },
            ::notifyParentError
        ) {
            notifyParentDismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        startCameraPreview()
    }

    override fun onPause() {
        super.onPause()
        // takePhoto disables the shutter and this is the only place in this class that enables it
        // again.
        requireView().findViewById<ImageView>(R.id.shutter).isClickable = true
        fotoapparat?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing drops a pending capture so savePhoto and notifyParentError are not called
        // after the fragment is gone.
        captureSubscription?.dispose()
    }

    private fun setupControls() {
        val flashCheck = requireView().findViewById<CheckedTextView>(R.id.flash)
        val cameraCheck = requireView().findViewById<CheckedTextView>(R.id.camera)
        requireView().findViewById<ImageView>(R.id.shutter).setOnClickListener { takePhoto() }
        flashCheck.setOnClickListener { toggleFlash() }

        cameraCheck.setOnClickListener {
            toggleCameraSelector()
        }

        flashCheck.isChecked = false
        // A recreated view restores the lens choice from the field, which survives on the same
        // fragment instance.
        cameraCheck.isChecked = frontCamera
        // The flash toggle is shown only while the camera toggle is checked, i.e. with the back
        // lens.
        flashCheck.setVisibleOrGone(cameraCheck.isChecked)

        // A missing argument defaults to showing the mask.
        val withMask = getArgument<Boolean>("with_mask") ?: true
        requireView().findViewById<ImageView>(R.id.photoMask).setVisibleOrGone(withMask)
    }

    private fun takePhoto() {
        // Blocks repeated taps while a capture is in flight.
        requireView().findViewById<ImageView>(R.id.shutter).isClickable = false
        val newPhotoFile = createImageFile()
        // A null camera becomes an IllegalStateException error. Otherwise the save future runs on
        // an IO thread, its result is discarded, and the file itself is emitted on the main thread
        // to savePhoto.
        captureSubscription = (fotoapparat
            ?.takePicture()
            ?.saveToFile(newPhotoFile)
            ?.adapt { Single.fromFuture(it) }
            ?: Single.error(IllegalStateException()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .ignoreElement()
            .andThen(Single.just(newPhotoFile))
            .subscribe(::savePhoto, ::notifyParentError)
    }

    private fun savePhoto(photoFile: File) {
        // Rewrite the EXIF data of the saved photo while the camera toggle is unchecked
        if (!frontCamera) {
            try {
                val ei = ExifEditor(photoFile.absolutePath)
                ei.applyCorrection()
                ei.saveAttributes()
            } catch (e: Exception) {
                // EXIF failures are ignored, the photo is delivered as it is
            }
        }
        (parentFragment as? PhotoView2)?.onPhotoReady(photoFile)
    }

    /**
     * File.createTempFile appends random characters between prefix and suffix, so two calls in the
     * same millisecond still get distinct files. A null cacheDir, when detached, falls back to the
     * system temp directory.
     */
    private fun createImageFile(): File {
        val timestamp = System.currentTimeMillis()
        val imageFileName = "image" + timestamp

        val storageDir = context?.cacheDir
        return File.createTempFile(imageFileName, ".jpg", storageDir)
    }


    private fun startCameraPreview() {
        if (hasCameraPermission()) {
            // Starting is deferred until the preview surface exists. Without permission, the
            // request's result re-enters here through onRequestPermissionsResult.
            previewHolder?.runWhenSurfaceReady {
                fotoapparat?.start()
            }
        } else {
            getPermissionHelper().requestCameraPermission()
        }
    }

    private fun toggleFlash() {
        val flashCheckView = requireView().findViewById<CheckedTextView>(R.id.flash)
        val isFlashOn = flashCheckView.isChecked
        flashCheckView.isChecked = !isFlashOn
        // Uses the state before the flip: was on gives off(), was off gives torch().
        fotoapparat?.updateConfiguration(
            UpdateConfiguration.builder().flash(
                if (isFlashOn) off() else torch()
            ).build()
        )
        updateButtonLabels()
    }

    private fun toggleCameraSelector() {
        val cameraCheckView = requireView().findViewById<CheckedTextView>(R.id.camera)
        val isFront = cameraCheckView.isChecked
        val flashOn = requireView()
            .findViewById<CheckedTextView>(R.id.flash).isChecked

        // Visibility follows the new checked state, !isFront, so the flash stays visible only for
        // the back lens.
        requireView().findViewById<CheckedTextView>(R.id.flash).setVisibleOrGone(!isFront)

        // The flash toggle is always reset to unchecked on a lens switch. The new configuration
        // turns flash on() only if it was checked and the camera toggle was unchecked before the
        // switch.
        requireView().findViewById<CheckedTextView>(R.id.flash).isChecked = false
        cameraCheckView.isChecked = !isFront
        frontCamera = cameraCheckView.isChecked
        // Old checked state true switches to front(), false to back().
        fotoapparat?.switchTo(
            if (isFront) front() else back(),
            CameraConfiguration(
                if (flashOn && !isFront) on() else off()
            )
        )
        updateButtonLabels()
    }

    private fun updateButtonLabels() {
        // Texts follow the current checked states, so this must run after every toggle changes
        // them.
        val context = requireView().findViewById<CheckedTextView>(R.id.flash).context
        val flashText =
            if (requireView().findViewById<CheckedTextView>(R.id.flash).isChecked)
                R.string.a_md_selfie_flash_on
            else
                R.string.a_md_selfie_flash_off
        val cameraText =
            if (requireView().findViewById<CheckedTextView>(R.id.camera).isChecked)
                R.string.a_md_selfie_camera_front
            else
                R.string.a_md_selfie_camera_back
        requireView().findViewById<CheckedTextView>(R.id.flash).text =
            StyledTextFormatter.formatWithColors(
                context,
                getString(flashText),
                false,
                R.color.colorAccent
            )

        requireView().findViewById<CheckedTextView>(R.id.camera).text =
            StyledTextFormatter.formatWithColors(
                context,
                getString(cameraText),
                false,
                R.color.colorAccent
            )
    }

    private fun getPermissionHelper(): PermissionHelper {
        return permissionDelegate
    }

    private fun notifyParentDismiss() {
        (parentFragment as? PhotoView2)?.closeScreen()
    }

    private fun notifyParentError(throwable: Throwable) {
        (parentFragment as? PhotoView2)?.onPhotoLoadingError(throwable)
    }

    /**
     * Lazy, so the helper is created on first permission request or result.
     */
    private val permissionDelegate by lazy { PermissionHelper(this) }
    /**
     * Null until onViewCreated; every use is null-safe.
     */
    private var fotoapparat: Fotoapparat? = null
    private var previewHolder: CameraPreviewSurface? = null
    private var captureSubscription: Disposable? = null
    /**
     * Mirrors the camera toggle's checked state and also gates the EXIF rewrite in savePhoto.
     */
    private var frontCamera = false
}
