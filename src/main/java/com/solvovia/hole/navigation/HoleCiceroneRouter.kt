/*
 * Turns app navigation requests into HoleRouter commands, or into system intents started from the
 * activity for the browser, settings, dialer, email and store. Constructing it registers fragment
 * lifecycle callbacks that publish each fragment to the FragmentRelay once its view exists. Dialog
 * requests go through runWhenStarted: they run at once if the activity is started. Otherwise they
 * wait in pendingActions until a lifecycle observer added by observeActivityStart runs them on
 * ON_START.
 */
package com.solvovia.hole.navigation

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import chat.model.ChatKey
import com.solvovia.common.util.isActivityStarted
import com.solvovia.hole.R
import com.solvovia.settings.faq.Faq
import app.fragments.FragmentRelay
import app.fragments.ReasonDialogFragment
import logging.Logger2
import paygate.arguments.FlowArguments
import support.EmailLog

class HoleCiceroneRouter(
    private val router: HoleRouter,
    private val activity: AppCompatActivity,
    private val fragmentsSwitchingBus: FragmentRelay
) {

    // Actions held back until the activity is started
    private var pendingActions = mutableListOf<() -> Unit>()

    init {
        registerFragmentCallbacks()
    }

    private fun registerFragmentCallbacks() {
        // The final true makes the callbacks recursive, so fragments nested in child fragment
        // managers are published as well.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(
                fm: FragmentManager,
                fragment: Fragment,
                v: View,
                savedInstanceState: Bundle?
            ) {
                fragmentsSwitchingBus.publish(fragment)
            }
        }, true)
    }

    /**
     * Each queued action adds its own observer; the first ON_START runs and clears the whole list,
     * so observers firing after it find nothing left.
     */
    private fun runWhenStarted(action: () -> Unit) {
        if (activity.isActivityStarted()) {
            action()
        } else {
            pendingActions.add(action)
            observeActivityStart()
        }
    }

    private fun runPendingActions() {
        pendingActions.forEach { it() }
        pendingActions.clear()
    }

    /**
     * newRootScreen drops the whole back stack and makes the auth flow the only screen.
     */
    fun openAuthFlow() {
        router.newRootScreen(AuthFlowScreen())
    }

    fun openBanned() {
        router.replaceScreen(BannedScreen())
    }

    /**
     * chatId goes both into the screen and, as params, into the ForwardWithResultCommand that
     * HoleRouter builds.
     */
    fun openChat(chatId: ChatKey) {
        router.forwardWithParams(MainFlowScreen.ChatRoomScreen(chatId), chatId)
    }

    fun openMainFlow(startWithPage: Int? = null) {
        router.newRootScreen(MainFlowScreen(startWithPage))
    }

    fun openPrivacyPolicy() {
        openUrl("https://vendor.example/legal/APP/policy")
    }

    fun openTerms() {
        openUrl("https://vendor.example/legal/APP/terms")
    }

    fun openAppSettings() {
        val intent =
            Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", activity.packageName, null)
            }
        activity.startActivity(intent)
    }

    /**
     * Blank input is ignored; any other string is parsed as a URI and opened with ACTION_VIEW.
     */
    fun openUrl(url: String) {
        if (url.isNotBlank()) {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivity(browserIntent)
        }
    }

    /**
     * The link comes from the config_faq string resource, and openUrl skips it when that resource
     * is blank.
     */
    fun openFaq(topic: Faq?) {
        openUrl(activity.getString(R.string.config_faq))
    }

    /**
     * Showing the dialog is deferred until the activity is started; it is added with no tag.
     */
    fun showAnnouncementRemovedDialog() = runWhenStarted { ReasonDialogFragment.createDefault().show(activity.supportFragmentManager, null) }

    fun showKickedDialog(reason: String?) {
        runWhenStarted {
            ReasonDialogFragment.createWithReason(reason).show(activity.supportFragmentManager, null)
        }
    }

    fun goBack() {
        router.exit()
    }

    /**
     * SENDTO with a mailto: URI limits the match to email apps; when none resolves, nothing
     * happens.
     */
    fun sendEmail(email: String) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            putExtra(Intent.EXTRA_SUBJECT, "")
        }

        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }

    fun openGoogleServicesStore() {
        val appPackageName = "com.google.android.gms"
        try {
            val uri = Uri.parse("market://" + "play.google.com/store/apps/details?id=$appPackageName&hl=en")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            activity.startActivity(intent)
        } catch (anfe: Exception) {
            Logger2.error(anfe)
            val uri = Uri.parse("https://" + "play.google.com/store/apps/details?id=$appPackageName&hl=en")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            activity.startActivity(intent)
        }
    }

    fun openAppStore() {
        val appPackageName = activity.packageName
        val appPackageFullName = "play.google.com/store/apps/details?id=$appPackageName&hl=en"
        // Same market-then-https fallback as openGoogleServicesStore, but for this app's own
        // package.
        try {
            val uri = Uri.parse("market://$appPackageFullName")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            activity.startActivity(intent)
        } catch (anfe: Exception) {
            Logger2.error(anfe)
            val uri = Uri.parse("https://$appPackageFullName")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            activity.startActivity(intent)
        }
    }

    fun openLocationSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        activity.startActivity(intent)
    }

    fun openPaygate(params: FlowArguments?) {
        // With no fragments in the manager yet, a new MainFlowScreen root with a fixed start page
        // is set up instead of pushing the pay-gate flow, and params is not used.
        if (activity.supportFragmentManager.fragments.isNotEmpty()) {
            router.navigateTo(PayGateFlowScreen(params))
        } else {
            router.newRootScreen(MainFlowScreen(1004))
        }
    }

    fun dialPhone(data: String) {
        // ACTION_DIAL only fills in the dialer; the user still has to place the call.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel://$data"))
        activity.startActivity(intent)
    }

    fun shareEmailLog(emailLog: EmailLog) {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        intent.putExtra(Intent.EXTRA_EMAIL, emailLog.emailList.toTypedArray())
        intent.putExtra(Intent.EXTRA_SUBJECT, emailLog.subject)
        intent.putExtra(Intent.EXTRA_TEXT, emailLog.hat)
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, emailLog.attachments)
        intent.type = "text/plain"

        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, as
        // startActivity requires; an empty result shows a toast instead of starting the intent.
        val resolved =
            activity.packageManager
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

        if (resolved.isEmpty()) {
            Toast
                .makeText(activity, R.string.error_no_email_app, Toast.LENGTH_LONG)
                .show()
        } else {
            activity.startActivity(intent)
        }
    }

    /**
     * ON_START runs the queue and detaches the observer; ON_DESTROY only detaches it, leaving any
     * queued actions in the list unrun.
     */
    private fun observeActivityStart() {
        activity.lifecycle.addObserver(
            object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                fun dispatchPendingNavigation() {
                    runPendingActions()
                    activity.lifecycle.removeObserver(this)
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun clearObserver() {
                    activity.lifecycle.removeObserver(this)
                }
            }
        )
    }
}
