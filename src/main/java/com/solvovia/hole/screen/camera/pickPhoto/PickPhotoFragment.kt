/*
 * Lets the user pick one image from a chooser and hands it to the enclosing PhotoView2 fragment as
 * a local File. Creation calls openGallery, which either launches the chooser or asks
 * PermissionHelper for storage permission. A grant re-enters openGallery, and the helper's failure
 * and cancel callbacks turn into an error or a close for the parent. The chosen content Uri is
 * resolved to a File through Glide on the IO scheduler, and the result or failure is delivered on
 * the main thread. Each outcome reaches the parent only when it is a PhotoView2; otherwise it is
 * dropped.
 */
package com.solvovia.hole.screen.camera.pickPhoto

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.solvovia.common.util.hasStoragePermission
import com.solvovia.hole.app.GlideApp
import com.solvovia.hole.common.BaseFragment
import com.solvovia.hole.common.util.PermissionHelper
import com.solvovia.hole.screen.camera.PhotoView2
import io.reactivex.disposables.Disposable as RxDisposable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import io.reactivex.android.schedulers.AndroidSchedulers

class PickPhotoFragment : BaseFragment() {

    companion object {
        fun newInstance() = PickPhotoFragment()
    }

    /**
     * Built on first access through permissionHelper, so the helper is created only when a
     * permission check or result needs it.
     */
    private val permissionHelperLazy = lazy { PermissionHelper(this) }

    private var submitDisposable: RxDisposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This fragment shows no UI of its own; the picker starts as soon as it is first created.
        if (savedInstanceState == null) {
            openGallery()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending file load so no result reaches the parent after destruction.
        submitDisposable?.dispose()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper.onResult(
            permissions, grantResults, requestCode,
            { openGallery() },
            { notifyParentError(it) },
            { notifyParentCanceled() }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code other than 1002 closes the screen, and so does a 1002 result that
        // carries no Uri.
        when (requestCode) {
            1002 -> {
                val uri = data?.data
                if (uri != null) {
                    submitFile(getFileFromUri(uri))
                } else {
                    notifyParentCanceled()
                }
            }
            else -> notifyParentCanceled()
        }
    }

    private fun openGallery() {
        if (hasStoragePermission()) {
            val intent = Intent().apply {
                type = "image/*"
                action = Intent.ACTION_GET_CONTENT
                addCategory(Intent.CATEGORY_OPENABLE)
            }
            // 1002 is the request code checked in onActivityResult
            startActivityForResult(
                Intent.createChooser(intent, null),
                1002
            )
        } else {
            permissionHelper.requestGalleryPermission()
        }
    }

    private fun submitFile(fileSingle: Single<File>) {
        // Drops an earlier load still in flight so only the newest pick is reported.
        submitDisposable?.dispose()
        fileSingle
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ notifyParentFile(it) }, { notifyParentError(it) })
            .let { submitDisposable = it }
    }


    /**
     * Single.fromFuture blocks until Glide's submit future completes, which is why submitFile
     * subscribes on Schedulers.io(); DATA caching keeps the source bytes on disk for the returned
     * File, while the memory cache is bypassed.
     */
    private fun getFileFromUri(uri: Uri) = Single.fromFuture(
        GlideApp.with(requireContext())
            .asFile()
            .load(uri)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .submit()
    )

    private val permissionHelper: PermissionHelper
        get() = permissionHelperLazy.value

    private fun notifyParentError(e: Throwable) {
        var parent =  parentFragment
        if (parent is PhotoView2) {
            parent.onPhotoLoadingError(e)
        }
    }

    private fun notifyParentCanceled() {
        var parent =  parentFragment
        if (parent is PhotoView2) {
            parent.closeScreen()
        }
    }
    private fun notifyParentFile(file: File) {
        var parent =  parentFragment
        if (parent is PhotoView2) {
            parent.onPhotoReady(file)
        }
    }

}
