/*
 * Shows the notification settings screen and passes switch states to the injected presenter. Its
 * component comes from the parent fragment, which must provide one. Injection runs in onCreate,
 * the presenter attaches once views exist and detaches with them. Switch values are saved on
 * pause, and on back or validation, which also close the screen.
 */
package com.solvovia.hole.screen.notificationSettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solvovia.common.arch.BackPressHandler
import com.solvovia.common.arch.ValidationCheck
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.hole.R
import com.solvovia.hole.common.BaseFragment
import com.solvovia.hole.common.util.StyledTextFormatter
import app.di.notificationSettings.NotificationSettingsComponent
import app.di.notificationSettings.NotificationSettingsComponentProvider
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_notification_settings.*

class NotificationSettingsFragment : BaseFragment(), HoleNotificationSettingsView,
    BackPressHandler, ValidationCheck {

    companion object {
        fun newInstance(): NotificationSettingsFragment {
            return NotificationSettingsFragment()
        }
    }

    @Inject
    lateinit var presenter: HoleNotificationSettingsPresenter

    // Resolved on first use; a parent that is not a NotificationSettingsComponentProvider makes
    // this cast throw a ClassCastException.
    private val component: NotificationSettingsComponent by lazy {
        (parentFragment as NotificationSettingsComponentProvider).notificationSettingsComponent
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_notification_settings, group, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setupViews()
        presenter.attachView(this)
    }

    private fun setupViews() {
        back.setOnClickListener { onBackClicked() }
        // This listener also fires when setLikesChecked changes the state from code, not only on
        // user taps.
        likesSwitch.setOnCheckedChangeListener { _, checked ->
            presenter.onLikesSwitchChanged(checked)
        }
        messagesSwitch.setOnCheckedChangeListener { _, checked ->
            presenter.onMessagesSwitchChanged(checked)
        }
        notificationsSettings.text =
            StyledTextFormatter.formatWithTypeface(requireContext(), getString(R.string.notification_settings_push_disabled))
        notificationsSettings.setOnClickListener {
            presenter.onPushSettingsClick()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onPause() {
        super.onPause()
        // While the fragment is being removed, no save starts here, so saves then come only from
        // the back and validation paths.
        if (!isRemoving) {
            presenter.saveSettings(likesSwitch.isChecked, messagesEnabled(), newsEnabled())
        }
    }

    override fun onStart() {
        super.onStart()
        // The presenter's onStart shows progress and loads the settings, so this runs each time
        // the screen becomes visible.
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Hides progress and clears the interactor each time the screen leaves view.
        presenter.onStop()
    }

    override fun setNotificationsSettingsVisible(visible: Boolean) {
        notificationsSettings.setVisibleOrGone(visible)
    }

    override fun setSwitchesEnabled(enabled: Boolean) {
        likesSwitch.isEnabled = enabled
        messagesSwitch.isEnabled = enabled
    }

    override fun hideProgress() {
        progressMask.setVisibleOrGone(false)
    }

    override fun showProgress() {
        progressMask.setVisibleOrGone(true)
    }

    override fun setLikesChecked(checked: Boolean) {
        likesSwitch.isChecked = checked
    }

    override fun setMessagesChecked(checked: Boolean) {
        messagesSwitch.isChecked = checked
    }

    // Always reports the press as handled; closing waits until the presenter has saved or matched
    // the settings.
    override fun onBackPressed(): Boolean {
        onBackClicked()
        return true
    }

    // Validation triggers the same save-and-close as back, and always reports valid.
    override fun isValid(): Boolean {
        onBackClicked()
        return true
    }

    private fun onBackClicked() {
        presenter.onBackClicked(likesSwitch.isChecked, messagesEnabled(), newsEnabled())
    }

    private fun messagesEnabled(): Boolean = messagesSwitch.isChecked

    // No news switch exists on this screen; null is sent, and the presenter stores it as false.
    private fun newsEnabled(): Boolean? = null
}
