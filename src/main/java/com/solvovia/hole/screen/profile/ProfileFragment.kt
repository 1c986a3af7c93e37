/*
 * Shows the profile screen, with a publish or unpublish action button and the profile photo, both
 * redrawn from the ProfilePresentationModel passed to render. Taps, photo-picker results,
 * permission results and location callbacks are all forwarded to the injected ProfilePresenter,
 * which calls back through the ProfileView methods. The presenter is injected in onCreate from a
 * component built by the parent fragment. It is attached in onViewCreated and detached in
 * onDestroyView, so it holds the view only while the layout exists. Location permission and
 * settings work goes through a LocationErrorsResolver whose callbacks route back into the
 * presenter.
 */
package com.solvovia.hole.screen.profile

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import paygate.arguments.FlowArguments
import app.photo.PhotoSourceDialogs
import app.profile.ProfileComponent
import app.profile.ProfileComponentFactory
import com.google.android.material.snackbar.Snackbar
import com.solvovia.common.analytics.AnalyticsUserProperties
import com.solvovia.common.arch.BackPressHandler
import com.solvovia.common.util.PhotoSource
import com.solvovia.common.util.SimpleGlideListener
import com.solvovia.common.util.isFragmentStarted
import com.solvovia.common.util.setInvisible
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.hole.R
import com.solvovia.hole.app.GlideApp
import com.solvovia.hole.common.BaseFragment
import com.solvovia.hole.common.LocationErrorsResolver
import com.solvovia.hole.common.util.showSnackbar
import com.solvovia.hole.screen.camera.AppSettingsOpener
import com.solvovia.hole.screen.camera.PhotoFragment
import com.solvovia.hole.screen.profile.PhotoState.EmptyPhoto
import com.solvovia.hole.screen.profile.PhotoState.ExistingPhoto as Exist
import com.solvovia.hole.screen.profile.PhotoState.LoadingPhoto
import com.solvovia.hole.screen.profile.ProfileButtonState.DisabledButtonState
import com.solvovia.hole.screen.profile.ProfileButtonState.LoadingButtonState
import com.solvovia.hole.screen.profile.view.ConfirmDeleteRequestDialog
import kotlinx.android.synthetic.main.fragment_profile.*
import storage.prefs.UnPublishConfirmParams
import javax.inject.Inject

class ProfileFragment : BaseFragment(), ProfileView, BackPressHandler, FlowArguments, AppSettingsOpener {

    companion object {
        /**
         * Only a non-null screenToOpen is stored; the component reads the key with default 0, so
         * newInstance(null) reaches createComponent as 0.
         */
        fun newInstance(screenToOpen: Int?): Fragment {
            val args = Bundle()
            if (screenToOpen != null) {
                args.putInt("EXTRA_SCREEN_TO_OPEN", screenToOpen)
            }
            return ProfileFragment().apply {
                arguments = args
            }
        }

        /**
         * Maps the int carried in the photo result, an ordinal of PhotoSource, to its analytics
         * value; any other int, such as the -1 default from onActivityResult, gives null.
         * Reordering PhotoSource changes which ints match.
         */
        private fun toAnalyticsPhotoSource(photoSource: Int): AnalyticsUserProperties.PhotoSource? {
            return when (photoSource) {
                PhotoSource.Gallery.ordinal -> AnalyticsUserProperties.PhotoSource.Gallery
                PhotoSource.Camera.ordinal -> AnalyticsUserProperties.PhotoSource.Camera
                else -> null
            }
        }

    }

    /**
     * Built once, on first use in onCreate, by the parent fragment, which must implement
     * ProfileComponentFactory or the cast throws.
     */
    private val component: ProfileComponent by lazy {
        val screenToOpen = arguments?.getInt("EXTRA_SCREEN_TO_OPEN", 0)
        (parentFragment as ProfileComponentFactory).createComponent(this, screenToOpen)
    }

    @Inject
    lateinit var presenter: ProfilePresenter

    private lateinit var locationResolver: LocationErrorsResolver

    private var pendingDialog: Dialog? = null

    private var deleteDialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_profile, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which uses the injected presenter.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The resolver is set before the presenter is attached, since requestLocationPermission
        // and checkLocationSettings read the lateinit locationResolver and would throw if the
        // presenter reached them first.
        setupLocationResolver()
        setupClickListeners()
        presenter.attachView(this)
        presenter.doOnCreate(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so a recreated view is attached again.
        presenter.detachView()
    }

    override fun onPause() {
        super.onPause()
        // Closes any confirmation still showing when the fragment pauses; deleteDialog holds the
        // one built by showDeleteConfirmation.
        pendingDialog?.dismiss()
        deleteDialog?.dismiss()
    }

    override fun onStop() {
        super.onStop()
        presenter.refreshProfile()
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackClick()
        // Always consumes the back press, leaving navigation to the presenter.
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with request code 1003 is handled; a null intent yields an
        // empty photo string and source -1, which maps to a null analytics source.
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            val photo = data?.getStringExtra("com.solvovia.hole_RESULT_PHOTO").orEmpty()
            val source = data?.getIntExtra("com.solvovia.hole_PHOTO_SOURCE", -1) ?: -1
            presenter.processPhoto(photo, toAnalyticsPhotoSource(source))
        }
    }

    override fun showNudityError() {
        showSnackbar(getString(R.string.error_nudity))
    }

    private fun setupLocationResolver() {
        locationResolver = LocationErrorsResolver(this).apply {
            listener = object : LocationErrorsResolver.Callback {
                // The request code is ignored, and any grant reaches the same presenter method as
                // a tap on the action button.
                override fun onPermissionGranted(code: Int) {
                    presenter.onPermissionGranted()
                }

                override fun onRetryRequested() {
                    // A retry request goes to the same presenter method as a location failure.
                    presenter.onLocationFailed()
                }

                override fun onSettingsRequested() {
                    presenter.onCheckLocationSettings()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // Only code 1007 is forwarded to the resolver; results for any other code are not
            // handled here.
            1007 -> {
                locationResolver.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    override fun onLocationFailed() {
        presenter.onLocationFailed()
    }

    override fun onRetryClick() {
        presenter.onRetryClick()
    }

    override fun requestLocationPermission() {
        locationResolver.requestPermission()
    }

    override fun checkLocationSettings() {
        locationResolver.checkSettings()
    }

    override fun onResolutionResult() {
        presenter.onResolutionResult()
    }

    override fun onResolutionHidden() {
        presenter.onResolutionHidden()
    }

    override fun onLocationNotAvailable() {
        presenter.onLocationNotAvailable()
        showGenericError()
    }

    override fun showDeleteConfirmation(params: UnPublishConfirmParams) {
        // Kept in deleteDialog so onPause can dismiss it; confirming passes the params'
        // shouldCreateNew to the presenter.
        deleteDialog = ConfirmDeleteRequestDialog.create(requireContext(), {
            presenter.onDeleteConfirmed(params.shouldCreateNew)
        }).also { it.show() }
    }

    override fun showPhotoSourcePicker() {
        // A source can be picked after the fragment has stopped; the PhotoFragment is then not
        // shown, so no transaction runs on the child manager of a stopped fragment.
        fun openPhotoSource(fragment: ProfileFragment, source: PhotoSource) {
            if (fragment.isFragmentStarted()) {
                PhotoFragment.newInstance(source, true).show(fragment.childFragmentManager, null)
            }
        }
        // The first callback opens the camera, the second the gallery.
        PhotoSourceDialogs.createSourceDialog(requireContext(), { openPhotoSource(this, PhotoSource.Camera) },
                { openPhotoSource(this, PhotoSource.Gallery) }).show()
    }

    override fun render(model: ProfilePresentationModel, animate: Boolean) {
        // The button is updated before the photo; animate is not used.
        updateActionButton(model.isPublished, model.photoState, model.buttonState)
        updatePhoto(model.isPublished, model.photoState)
    }

    override fun hideLoading() {
    }

    override fun showErrorSnackbar() {
        // No snackbar appears once the view is gone; its retry action calls the presenter's delete
        // retry.
        view?.let {
            Snackbar.make(it, R.string.delete_error, Snackbar.LENGTH_LONG).also {
                it.setAction(R.string.delete_error_retry) { _ -> presenter.onDeleteRetryClick() }
            }.show()
        }
    }

    private fun setupClickListeners() {
        // A tap on the action button reaches the presenter as if location permission had just been
        // granted.
        profileAction.setOnClickListener { presenter.onPermissionGranted() }
        openSettings.setOnClickListener { presenter.openScreen(null) }
        changePhoto.setOnClickListener { presenter.onChangePhotoClick() }
    }

    private fun updateActionButton(isPublished: Boolean, photoState: PhotoState, buttonState: ProfileButtonState) {
        // Published shows the unPublished text; unpublished with EmptyPhoto shows
        // publish_with_photo; unpublished with LoadingPhoto or an existing photo shows
        // publish_without_photo.
        val stringId = if (isPublished) {
            R.string.home_profile_action_unPublished
        } else if (photoState is EmptyPhoto) {
            R.string.home_profile_action_publish_with_photo
        } else {
            R.string.home_profile_action_publish_without_photo
        }
        profileAction.text = getString(stringId)
        // LoadingButtonState leaves the button enabled; only DisabledButtonState turns it off.
        profileAction.isEnabled = buttonState != DisabledButtonState

        val isLoading = buttonState == LoadingButtonState
        setVisibleOrGone(profileActionProgressBar, isLoading)
        setVisibleOrGone(profileActionProgressBg, isLoading)

        // The button and the progress backing share one color, brown_grey when published and
        // green_teal otherwise, so the loading overlay matches the button.
        val backgroundColor = ContextCompat.getColor(requireContext(), if (isPublished) {
            R.color.brown_grey
        } else {
            R.color.green_teal
        })
        profileAction.setBackgroundColor(backgroundColor)
        profileActionProgressBg.setBackgroundColor(backgroundColor)
    }

    private fun updatePhoto(isPublished: Boolean, photoState: PhotoState) {
        // Example: LoadingPhoto shows the spinner, keeps photo invisible and emptyPhoto gone;
        // changePhoto shows only while unpublished.
        setVisibleOrGone(photoProgress, photoState == LoadingPhoto)
        setVisibleOrGone(changePhoto, !isPublished)
        // Both views are reset first, so a state change never leaves the previous photo or empty
        // image showing; photo is made invisible, so it keeps its layout space.
        setInvisible(photo, true)
        setVisibleOrGone(emptyPhoto, false)
        if (photoState is Exist) {
            setVisibleOrGone(photo, true)
            // showAvatar turns the spinner back on until Glide reports success or failure.
            showAvatar(photoState.photo)
        } else if (photoState == EmptyPhoto) {
            setVisibleOrGone(emptyPhoto, true)
        }
    }

    private fun showAvatar(url: String) {
        // Glide.with(this) ties the request to this fragment's lifecycle, and the green_teal
        // placeholder fills the photo while it loads. A failed load hides the spinner and shows
        // emptyPhoto instead.
        setVisibleOrGone(photoProgress, true)
        GlideApp.with(this)
                .asBitmap()
                .load(url)
                .dontAnimate()
                .placeholder(R.color.green_teal)
                .transition(com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions.withCrossFade())
                .listener(SimpleGlideListener(onSuccess = {
                    setVisibleOrGone(photoProgress, false)
                }, onError = {
                    setVisibleOrGone(photoProgress, false)
                    setVisibleOrGone(emptyPhoto, true)
                }))
                .into(photo)
    }


    /** Opens this app's page in the system settings, where a permission denied for good can be given. */
    override fun openAppSettings() = presenter.openGallery()

}
