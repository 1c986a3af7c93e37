/*
 * Bottom-sheet dialog offering camera, gallery and location attachment choices and reporting the
 * choice to a host. The host is looked up on every access, first from the parent fragment and then
 * from the context, and is null while the fragment is not added or is detached. A click dismisses
 * the sheet and then notifies the host, and dismissal separately reports onMenuDismissed. Views
 * are cached by id after creation, and the cache is cleared when the view is destroyed.
 */
package com.solvovia.hole.screen.chats.chatRoom

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solvovia.hole.R
import com.solvovia.hole.common.BaseDialogFragment

class AttachmentMenuDialog : BaseDialogFragment() {

    private val viewCache = mutableMapOf<Int, View?>()

    private val listener: AttachmentMenuHost?
        get() {
            // Callbacks that arrive while the fragment is detached are dropped rather than sent to
            // a stale host.
            if (!isAdded || isDetached) return null

            if (parentFragment is AttachmentMenuHost) {
                return parentFragment as AttachmentMenuHost?
            }

            // A null context returns null instead of throwing.
            if (context == null || context is AttachmentMenuHost) {
                return context as AttachmentMenuHost?
            }

            // Reached only when neither the parent fragment nor a non-null context implements
            // the host.
            throw IllegalStateException("Host must implement ${AttachmentMenuHost::class.java}!")
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The three attachment ids must exist in the inflated layout, or the !! calls in
        // setupClickListeners throw.
        setupClickListeners()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_chat_menu, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        clearViews()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        listener?.onMenuDismissed()
    }

    /**
     * Clearing on view destruction keeps a recreated view from getting references to the old
     * views.
     */
    fun clearViews() {
        viewCache.clear()
    }

    private fun setupClickListeners() {
        fun handleClick(view: View) {
            // The host is fetched through the getter after dismiss, so it is null if the fragment
            // is no longer added.
            dismiss()

            when (view.id) {
                R.id.attachmentCamera -> listener?.onCameraSelected()
                R.id.attachmentGallery -> listener?.onGallerySelected()
                R.id.attachmentLocation -> listener?.onLocationSelected()
            }
        }

        // This local shadows the host property only from here on; handleClick above still reads
        // the host getter.
        val listener = View.OnClickListener(::handleClick)
        findCachedViewById<TextView>(R.id.attachmentCamera)!!.setOnClickListener(listener)
        findCachedViewById<TextView>(R.id.attachmentGallery)!!.setOnClickListener(listener)
        findCachedViewById<TextView>(R.id.attachmentLocation)!!.setOnClickListener(listener)
    }

    fun <T : View> findCachedViewById(id: Int): T? {
        return viewCache.getOrPut(id) {
            // Returns null before the view exists or after it is destroyed; getOrPut does not keep
            // that null, so later calls search again.
            view?.findViewById<T>(id)
        } as? T
    }

    companion object Factory {
        fun newInstance(): AttachmentMenuDialog {
            return AttachmentMenuDialog()
        }
    }

    interface AttachmentMenuHost {
        fun onMenuDismissed()
        fun onCameraSelected()
        fun onLocationSelected()
        fun onGallerySelected()
    }
}
