/*
 * Full-screen transparent dialog that runs its own navigation stack to get a photo. It owns a
 * private HoleRouter and Cicerone, and PhotoNavigator places the selfie, picker and crop child
 * screens in photoContainer. Arguments pick the root screen: the picker for Gallery, the selfie
 * camera for Camera. Child results come in through PhotoView2. A fresh photo goes to crop, and a
 * cropped photo goes to the parent's onActivityResult before the dialog dismisses.
 */
package com.solvovia.hole.screen.camera

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.solvovia.common.util.PhotoSource
import com.solvovia.common.util.getArgument
import com.solvovia.common.util.permissions.PermissionDeniedForeverException
import com.solvovia.hole.R
import com.solvovia.hole.common.BaseDialogFragment
import com.solvovia.hole.common.util.PermissionHelper
import com.solvovia.hole.navigation.HoleRouter
import com.solvovia.hole.screen.camera.cropPhoto.CropPhotoFragment
import com.solvovia.hole.screen.camera.pickPhoto.PickPhotoFragment
import com.solvovia.hole.screen.camera.selfie.SelfieFragment
import java.io.File
import ru.terrakok.cicerone.Cicerone

class PhotoFragment : BaseDialogFragment(), PhotoView2 {

    companion object {
        /**
         * The source is stored as its ordinal, so onCreate's lookup depends on PhotoSource's
         * declaration order; both keys must match those read later.
         */
        fun newInstance(source: PhotoSource, withMask: Boolean): PhotoFragment {
            val fragment = PhotoFragment()
            val bundle = Bundle()
            bundle.putInt("com.solvovia.hole_EXTRA_PHOTO_SOURCE", source.ordinal)
            bundle.putBoolean("com.solvovia.hole_EXTRA_WITH_MASK", withMask)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val router = HoleRouter()
    /**
     * Router commands sent before a navigator is set are buffered by Cicerone, so the root screen
     * chosen in onCreate is applied on the first onResume.
     */
    private val navigatorHolder = Cicerone.create(router)
    private val photoRouter = PhotoRouter(router)
    /**
     * Lazy because requireActivity and childFragmentManager are only valid once the fragment is
     * attached.
     */
    private val navigator by lazy {
        PhotoNavigator(
            requireActivity(),
            childFragmentManager,
            R.id.photoContainer
        )
    }
    private val permissionHelper by lazy {
        PermissionHelper(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let {
            it.requestFeature(Window.FEATURE_NO_TITLE)
            // No title and a transparent background, so only the fragment's own layout is visible.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to Gallery's ordinal. For example, newInstance(Camera,
        // false) goes to the Camera branch and opens the selfie screen without a mask; an absent
        // mask flag means true.
        when (PhotoSource.values()[arguments?.getInt("com.solvovia.hole_EXTRA_PHOTO_SOURCE")
            ?: PhotoSource.Gallery.ordinal]) {
            PhotoSource.Gallery -> photoRouter.goBack()
            PhotoSource.Camera -> {
                val withMask = getArgument<Boolean>("com.solvovia.hole_EXTRA_WITH_MASK") ?: true
                photoRouter.showCameraWithMask(withMask)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_photo, container, false)
    }

    override fun onPause() {
        // Navigation is applied only between onResume and onPause; commands sent in between wait
        // in Cicerone's buffer.
        navigatorHolder.navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.navigatorHolder.setNavigator(navigator)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to match the parent in both directions each time it starts.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun closeScreen() {
        // Allows state loss, so closing works even after the instance state has been saved.
        dismissAllowingStateLoss()
    }

    override fun onPhotoLoadingError(error: Throwable) {
        val dismissWithError = {
            showGenericError()
            dismissAllowingStateLoss()
        }
        // A permanently denied permission goes to the helper with two actions: open app settings
        // through a parent implementing AppSettingsOpener (nothing happens otherwise), or show the
        // error and dismiss.
        if (error is PermissionDeniedForeverException) {
            val openAppSettings = {
                (parentFragment as? AppSettingsOpener)?.openAppSettings()
            }
            permissionHelper.handlePermissionError(error, { openAppSettings() }, { dismissWithError() })
        } else {
            dismissWithError()
        }
    }

    override fun onPhotoReady(photo: File) {
        // A photo from the selfie or picker screen goes to crop. canRetake is true only when it
        // came from the selfie screen, so a gallery pick gives canRetake false.
        if (getCurrentScreen() != PhotoScreen.CropPhoto) {
            val withMask = getArgument<Boolean>("com.solvovia.hole_EXTRA_WITH_MASK") ?: true
            val cropPhotoArgs = CropPhotoArgs(photo, getCurrentScreen() == PhotoScreen.TakePhoto, withMask)
            photoRouter.showCrop(cropPhotoArgs)
        } else {
            // A photo from crop is sent straight to the parent's onActivityResult with request
            // code 1003, the absolute path and the source ordinal. Without a parent nothing is
            // delivered, but the dialog still dismisses.
            parentFragment?.let { fragment ->
                val intent = Intent().apply {
                    putExtra("com.solvovia.hole_RESULT_PHOTO", photo.absolutePath)
                    putExtra("com.solvovia.hole_PHOTO_SOURCE", arguments?.getInt("com.solvovia.hole_EXTRA_PHOTO_SOURCE"))
                }
                fragment.onActivityResult(1003, Activity.RESULT_OK, intent)
            }
            dismissAllowingStateLoss()
        }
    }

    /**
     * Maps the last child fragment in the manager to its screen; any other fragment type gives
     * null.
     */
    private fun getCurrentScreen(): PhotoScreen? {
        val fragments = childFragmentManager.fragments
        val lastFragment = fragments.last()
        return if (lastFragment is SelfieFragment) {
            PhotoScreen.TakePhoto
        } else if (lastFragment is PickPhotoFragment) {
            PhotoScreen.PickPhoto
        } else if (lastFragment is CropPhotoFragment) {
            PhotoScreen.CropPhoto
        } else {
            null
        }
    }
}
