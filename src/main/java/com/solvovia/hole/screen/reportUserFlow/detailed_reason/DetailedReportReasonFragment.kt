/*
 * A screen where the user types a detailed report reason. Every text change, send, back and cancel
 * tap, and system back press goes to the presenter, which updates the screen through the view
 * setters. The component comes lazily from the parent fragment, and injection happens in onCreate
 * before the presenter is used. The presenter is attached in onViewCreated and detached in
 * onDestroyView, so its calls reach only a live view. The send button also serves as the loading
 * indicator and gets its own label back when loading ends.
 */
package com.solvovia.hole.screen.reportUserFlow.detailed_reason

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import reportuser.detailed.DetailedReasonComponent
import reportuser.detailed.DetailedReportReasonComponentProvider
import com.solvovia.common.arch.BackPressHandler
import com.solvovia.common.util.TextChangeWatcher
import com.solvovia.common.util.hideKeyboard
import com.solvovia.common.util.setInvisible
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.hole.R
import com.solvovia.hole.common.BaseFragment
import com.solvovia.hole.common.util.ButtonParams
import com.solvovia.hole.common.util.DialogParams
import com.solvovia.hole.common.util.showFragmentDialog
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_detailed_report_reason.*

class DetailedReportReasonFragment : BaseFragment(), DetailedReportReasonView,
        BackPressHandler {



    // Throws a cast exception when the parent fragment is null or does not implement the provider,
    // so this fragment must live inside one that does.
    val component: DetailedReasonComponent by lazy {
        (parentFragment as DetailedReportReasonComponentProvider).detailedReportReasonComponent(this)
    }

    @Inject
    lateinit internal var presenter: DetailedReportReasonScreenPresenter

    // This is the label read from the layout in initViews and restored after loading. It stays
    // empty until initViews runs.
    private var sendLabel: CharSequence = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onViewCreated, or the lateinit presenter access there throws.
        component.inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? =
            inflater.inflate(R.layout.fragment_detailed_report_reason, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the presenter stops calling setters on the destroyed view's widgets.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This comes before attachView so sendLabel holds the real label before the presenter can
        // switch the button to a loading text. Reversed, the loading text could be saved as the
        // label.
        initViews()

        presenter.attachView(this)
        // Each newly created view starts with the error state cleared.
        presenter.clearError()
    }

    private fun initViews() {
        sendLabel = send.text
        send.setOnClickListener(::onSendClicked)
        back.setOnClickListener(::onBackClicked)
        cancel.setOnClickListener(::onCancelClicked)

        // Each edit of the text is forwarded as it happens, which lets the presenter update send
        // and error state.
        input.addTextChangedListener(TextChangeWatcher(presenter::onMessageInput))
    }

    private fun onSendClicked(view: View) {
        hideKeyboard()
        presenter.onSendClick()
    }

    private fun onBackClicked(view: View) {
        presenter.onBackClick()
    }

    // Cancel is handled the same way as the back button.
    private fun onCancelClicked(view: View) {
        presenter.onBackClick()
    }

    override fun setSendEnabled(enabled: Boolean) {
        send.isEnabled = enabled
    }

    override fun setInputEnabled(enabled: Boolean) {
        // TYPE_NULL together with no focus stops keyboard entry while the input is disabled.
        input.inputType = if (enabled) InputType.TYPE_CLASS_TEXT else InputType.TYPE_NULL
        input.isFocusable = enabled
        input.isFocusableInTouchMode = enabled
    }

    override fun setErrorVisible(visible: Boolean) {
        error.setVisibleOrGone(visible)
    }

    // The submit and cancel loading states share the send button. Turning either one off restores the
    // button's label only if its own label is showing, so it never replaces the other state's label.
    override fun setSubmitLoading(loading: Boolean) {
        if (loading) {
            send.text = getText(R.string.report_send_waiting_button)
            send.setVisibleOrGone(true)
        } else {
            // restore the label only while it still shows this loading text
            if (send.text == getText(R.string.report_send_waiting_button)) {
                send.text = sendLabel
            }
        }
    }

    override fun setCancelLoading(loading: Boolean) {
        if (loading) {
            send.text = getText(R.string.report_cancel_waiting_button)
            send.setVisibleOrGone(true)
        } else {
            // For example, when submit loading has set its waiting text, setCancelLoading(false)
            // leaves that text alone.
            if (send.text == getText(R.string.report_cancel_waiting_button)) {
                send.text = sendLabel
            }
        }
    }

    override fun setBackVisible(visible: Boolean) {
        back.setVisibleOrGone(visible)
    }

    override fun setCancelVisible(visible: Boolean) {
        // Unlike back, which is gone, cancel stays invisible and keeps its layout space.
        cancel.setInvisible(!visible)
    }

    override fun setProgressVisible(visible: Boolean) {
        progress.setVisibleOrGone(visible)
    }

    override fun showConfirmDialog() {
        showFragmentDialog(
            DialogParams(
                R.string.report_send_confirm_dialog_title,
                R.string.report_send_confirm_dialog_message,
                ButtonParams(
                    R.string.report_send_confirm_dialog_ok,
                    ::onExitConfirmed
                ),
                ButtonParams(R.string.report_send_confirm_dialog_cancel)
            )
        )
    }

    // Confirming calls presenter.onBackPressed, not the onBackClick that the buttons use.
    private fun onExitConfirmed(di: DialogInterface, id: Int) {
        presenter.onBackPressed()
    }

    // Returning true always marks back as consumed, so the presenter decides whether the screen
    // closes.
    override fun onBackPressed(): Boolean {
        presenter.onBackClick()
        return true
    }

    companion object {
        fun newInstance() = DetailedReportReasonFragment()
    }
}
