/*
 * Displays the settings screen and sends every user action to an injected presenter that comes
 * from the parent fragment's component. The presenter calls back to show snackbars, a blocking
 * progress dialog and the account email text. The lifecycle order is: inject in onCreate, then
 * attach and reset the analytics source in onViewCreated. After that, doOnStart runs in onStart,
 * onStop dismisses progress and clears subscriptions, and the view is detached in onDestroyView.
 * Back presses arrive through isValid, which passes them to the presenter.
 */
package com.solvovia.hole.screen.settings

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.solvovia.common.arch.ValidationCheck
import com.solvovia.hole.R
import com.solvovia.hole.common.BaseFragment
import com.solvovia.hole.common.util.applyBackgroundColor
import com.solvovia.hole.common.util.applyTextStyle
import com.solvovia.settings.SettingsView
import javax.inject.Inject
import app.settings.di.SettingsComponentProvider

class SettingsFragment : BaseFragment(), SettingsView, ValidationCheck {

    /**
     * Created lazily on first use in onCreate. The parent fragment must implement
     * SettingsComponentProvider, or the cast throws.
     */
    private val component by lazy {
        (parentFragment as SettingsComponentProvider).componentFor(this)
    }

    @Inject
    lateinit var presenter: SettingsScreenPresenter

    /**
     * Holds the dialog created by showProgress so that hideProgress and onStop can dismiss it. It
     * is null when no dialog has been shown or after hideProgress.
     */
    private var progressDialog: Dialog? = null

    companion object {
        fun newInstance() = SettingsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_settings, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background, and is paired with
        // clearSubscriptions in onStop.
        presenter.doOnStart()
    }

    override fun onStop() {
        super.onStop()
        // Keeps the dialog from outliving the visible screen. The reference is not cleared here,
        // so hideProgress still dismisses it and then sets it to null.
        progressDialog?.dismiss()
        presenter.clearSubscriptions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        presenter.attachView(this)
        // Called on every view creation, so a recreated view resets the analytics source again.
        presenter.resetAnalyticsSource()
    }

    private fun bindClickListeners() {
        requireView().findViewById<TextView>(R.id.close).setOnClickListener { presenter.closeScreen() }

        requireView().findViewById<TextView>(R.id.notifications).setOnClickListener { presenter.onNotificationsClick() }

        requireView().findViewById<TextView>(R.id.restorePurchases).setOnClickListener { presenter.onRestorePurchasesClick() }

        requireView().findViewById<TextView>(R.id.faq).setOnClickListener { presenter.onFaqClick() }

        // A long press on the FAQ item triggers a different action from a plain click. Returning
        // true consumes the event.
        requireView().findViewById<TextView>(R.id.faq).setOnLongClickListener {
            presenter.onSendEmailClick()

            return@setOnLongClickListener true
        }

        requireView().findViewById<TextView>(R.id.termsAndConditions).setOnClickListener { presenter.onTermsClick() }

        requireView().findViewById<TextView>(R.id.privacyPolicy).setOnClickListener { presenter.onPrivacyClick() }

        // Account deletion requires confirmation in a dialog before the presenter is notified.
        requireView().findViewById<TextView>(R.id.deleteAccount).setOnClickListener { showDeleteAccountDialog() }
    }

    private fun showDeleteAccountDialog() {
        val builder = AlertDialog.Builder(context, R.style.LightDialogTheme)
        builder.setTitle(R.string.settings_dialog_delete_profile_title)
            .setMessage(R.string.settings_dialog_delete_profile_subtitle)
            .setPositiveButton(R.string.settings_dialog_delete_profile_positive_button) { dialog, _ ->
                presenter.onDeleteAccount()
                // The presenter is notified before the dialog closes. The negative button only
                // dismisses the dialog.
                dialog.dismiss()
            }
            .setNegativeButton(R.string.common_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Intentionally empty: the restore button's state is not changed on this screen.
     */
    override fun setRestoreButtonEnabled(enabled: Boolean) {
    }

    override fun onNoSubscriptionsRestored() {
        // The snackbar is skipped if the view has already been destroyed. Both restore results use
        // the same background color and differ only in the message resource.
        view?.let {
            Snackbar
                .make(it, 2131886424, Snackbar.LENGTH_LONG)
                .applyTextStyle()
                .applyBackgroundColor(R.color.validation_error)
                .show()
        }
    }

    override fun showRestoreSuccess() {
        view?.let {
            Snackbar
                .make(it, 2131886425, Snackbar.LENGTH_LONG)
                .applyTextStyle()
                .applyBackgroundColor(R.color.validation_error)
                .show()
        }
    }

    override fun hideProgress() {
        progressDialog?.dismiss()
        // Clearing the reference makes repeated calls do nothing until showProgress creates a new
        // dialog.
        progressDialog = null
    }

    override fun showMessage(account: String) {
        // The account string is inserted into the formatted resource text.
        val message = resources.getString(R.string.settings_email_info, account)
        requireView().findViewById<TextView>(R.id.emailInfo).text = message
    }

    override fun showProgress() {
        // No dialog is created if the fragment is not attached to a context.
        context?.let {
            val progress = ProgressDialog(it, R.style.LightDialogTheme)
            // Because the dialog cannot be cancelled by touch or back, it stays open until
            // hideProgress or onStop dismisses it.
            progress.setCanceledOnTouchOutside(false)
            progress.setCancelable(false)
            progress.setMessage(getString(R.string.general_waiting_message))
            progress.isIndeterminate = true
            progress.show()
            progressDialog = progress
        }
    }

    override fun isValid(): Boolean {
        // Passes the back press to the presenter and then always returns false.
        presenter.handleBackPress()
        return false
    }
}
