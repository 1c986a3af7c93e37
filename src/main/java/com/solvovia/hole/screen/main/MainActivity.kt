/*
 * Hosts the app's fragment flows: on a fresh start it hands the intent to MainPresenter, which
 * picks the auth or main flow, while restored state or a re-delivered intent only routes the
 * intent's deep link. Navigation goes through a Cicerone NavigatorHolder that holds the
 * FragmentTransitionNavigator only between onResume and onPause. The activity also builds each
 * flow fragment's dependency graph as a subcomponent of one lazily created activity component.
 * MainPresenter reports back through MainView to show snackbars, hide the splash, offer an update
 * when the API key expires and recolor the status bar for each switched fragment.
 */
package com.solvovia.hole.screen.main

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.auth.AuthFlowComponent
import app.auth.AuthFlowComponentFactory
import app.auth.AuthFlowModule
import app.auth.AuthFlowNavigationModule
import app.settings.BannedFragmentComponent
import chat.model.ChatKey
import app.chatroom.di.ChatRoomComponent
import app.chatroom.di.ChatRoomComponentProvider
import app.chatroom.di.ChatRoomModule
import com.google.android.material.snackbar.Snackbar
import com.solvovia.common.arch.BackPressHandler
import com.solvovia.common.report.ReportEntity
import com.solvovia.common.util.Marker
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.common.view.TransitionHelper
import com.solvovia.hole.R
import com.solvovia.hole.common.util.applyBackgroundColor
import com.solvovia.hole.navigation.FragmentTransitionNavigator
import com.solvovia.hole.screen.authFlow.AuthFlowFragment
import com.solvovia.hole.screen.banned.BannedFragment
import com.solvovia.hole.screen.chats.chatRoom.ChatRoomFragment
import com.solvovia.hole.screen.chats.chatRoom.presentation.ItemKeyProvider
import com.solvovia.hole.screen.feedUserAction.FeedUserActionFragment
import app.main.MainComponentFactory
import com.solvovia.hole.screen.banned.di.BannedComponentProvider
import com.solvovia.hole.screen.mainFlow.MainFlowFragment
import com.solvovia.hole.screen.paygateFlow.flow.PayGateFlowFragment
import com.solvovia.hole.screen.reportUserFlow.flow.ReportFlowFragment
import app.cards.FeedUserActionComponent
import app.cards.FeedUserActionComponentFactory
import app.cards.FeedUserActionModule
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mainflow.MainFlowComponent
import com.solvovia.hole.screen.mainFlow.di.MainFlowComponentProvider
import mainflow.MainFlowModule
import mainflow.MainFlowNavigationModule
import app.paygate.PayGateFlowComponent
import app.paygate.PayGateFlowComponentFactory
import app.chat.ReportFlowComponent
import app.chat.ReportFlowComponentFactory
import ru.terrakok.cicerone.NavigatorHolder
import statusbar.StatusBarColorProvider

class MainActivity : AppCompatActivity(), MainView, AuthFlowComponentFactory,
    MainFlowComponentProvider, PayGateFlowComponentFactory, BannedComponentProvider, ChatRoomComponentProvider,
    ReportFlowComponentFactory, FeedUserActionComponentFactory, Marker {

    @Inject
    lateinit var presenter: MainPresenter

    @Inject
    lateinit var navigationHolder: NavigatorHolder

    @Inject
    lateinit var navigator: FragmentTransitionNavigator

    /**
     * Created on first use from the application, which must implement MainComponentFactory; the
     * same instance injects this activity and builds every flow subcomponent below.
     */
    private val component by lazy {
        (application as MainComponentFactory).create(this)
    }

    private val stateFlow = MutableStateFlow(false)
    /**
     * Built once in onCreate and reused by showNoConnection, unlike the error snackbars, which are
     * made anew on each call.
     */
    private lateinit var noInternetSnackbar: Snackbar

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView so the inflated layout uses
        // it; injection also comes first so presenter and navigator are set before any restored
        // fragment is recreated.
        setTheme(R.style.BlackTheme)
        component.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        TransitionHelper.root = findViewById<FrameLayout>(R.id.mainFragmentContainer)
        // The view is attached before processIntent because the login path calls
        // view?.showContent, which would be skipped while the view is null.
        presenter.attachView(this)
        processIntent(savedInstanceState)
        createNoInternetSnackbar()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.disposeSubscriptions()
        presenter.detachView()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets processIntent read the new one; Bundle.EMPTY is
        // non-null, so it takes the deep-link branch rather than starting the login again.
        intent?.let(this::setIntent)
        processIntent(Bundle.EMPTY)
    }

    override fun onResume() {
        super.onResume()
        // Router commands reach the navigator only while it is set here; onPause removes it again.
        navigationHolder.setNavigator(navigator)
        presenter.doOnStart()
    }

    override fun onPause() {
        super.onPause()
        navigationHolder.removeNavigator()
    }

    override fun onBackPressed() {
        val handlers = supportFragmentManager.fragments
        // Only the last fragment that implements BackPressHandler is asked, and only if it is
        // visible; for example with [feed (handler, hidden), dialog (no handler)] the feed is
        // picked but is hidden, so the default back action runs.
        val fragment = handlers.findLast { it is BackPressHandler }
        val handled = if (fragment != null && fragment.isVisible) {
            (fragment as? BackPressHandler)?.onBackPressed() ?: false
        } else {
            false
        }
        if (!handled) {
            super.onBackPressed()
        }
    }

    override fun showErrorMessage(text: String) {
        Snackbar.make(findViewById<ConstraintLayout>(R.id.activityRoot), text, Snackbar.LENGTH_LONG)
            .applyBackgroundColor(R.color.snackbar_error_background)
            .show()
    }

    override fun showGenericError() {
        Snackbar.make(findViewById<ConstraintLayout>(R.id.activityRoot), R.string.error_generic, Snackbar.LENGTH_LONG)
            .applyBackgroundColor(R.color.snackbar_error_background)
            .show()
    }

    override fun showSessionConflict() {
        Snackbar.make(findViewById<ConstraintLayout>(R.id.activityRoot), R.string.error_session_conflict, Snackbar.LENGTH_LONG)
            .applyBackgroundColor(R.color.snackbar_error_background)
            .show()
    }

    override fun showNoConnection() {
        noInternetSnackbar.show()
    }

    /**
     * Hides the splash view; called once the presenter has chosen a flow or when state is
     * restored.
     */
    override fun showContent() {
        findViewById<ConstraintLayout>(R.id.splashRoot).setVisibleOrGone(false)
    }

    override fun onApiKeyExpired() {
        // Confirming calls presenter.logout, which routes to the app store; cancelling or tapping
        // outside only dismisses the dialog.
        AlertDialog.Builder(this, R.style.DialogTheme)
            .setTitle(R.string.update_app)
            .setMessage(getString(R.string.error_api_key_expired))
            .setCancelable(true)
            .setPositiveButton(getString(R.string.update_app)) { _, _ -> onConfirmClicked(this) }
            .setNegativeButton(getString(R.string.common_cancel)) { dialog, _ -> onCancelClicked(dialog) }
            .show()
    }

    /**
     * Auth flow navigation runs on the fragment's child fragment manager, so the fragment must not
     * be null despite the nullable parameter.
     */
    override fun createAuthFlowComponent(fragment: AuthFlowFragment?): AuthFlowComponent {
        return component.getAuthComponentBuilder()
            .setAuthFlowNavigationModule(AuthFlowNavigationModule())
            .setAuthFlowModule(AuthFlowModule())
            .setFragment(fragment)
            .setFragmentManager(fragment!!.childFragmentManager)
            .build()
    }

    /**
     * A null initialTab is passed through unchanged to setInitialTab.
     */
    override fun createMainFlowComponent(
        fragment: MainFlowFragment,
        initialTab: Int?
    ): MainFlowComponent {
        // Like the auth flow, the main flow navigates inside its own child fragment manager.
        return component.getMainFlowComponentBuilder()
            .setMainFlowNavigationModule(MainFlowNavigationModule())
            .setMainFlowModule(MainFlowModule())
            .setFragment(fragment)
            .setFragmentManager(fragment.childFragmentManager)
            .setInitialTab(initialTab)
            .build()
    }

    override fun createComponent(
        target: PayGateFlowFragment
    ): PayGateFlowComponent {
        return component.getPayGateFlowComponentBuilder()
            .setFragment(target)
            .setFragmentManager(target.childFragmentManager)
            .build()
    }

    override fun createComponent(fragment: BannedFragment): BannedFragmentComponent {
        return component.getBannedComponentBuilder()
            .setFragment(fragment)
            .build()
    }

    override fun createComponent(
        chatId: ChatKey,
        target: ChatRoomFragment,
        itemKeyProvider: ItemKeyProvider
    ): ChatRoomComponent {
        // The chat room graph comes from a factory rather than a builder, with the chat key,
        // fragment and item key provider fixed at creation.
        return component.getChatRoomComponentFactory()
            .create(chatId, target, ChatRoomModule(itemKeyProvider))
    }

    override fun createComponent(
        report: ReportEntity,
        target: ReportFlowFragment
    ): ReportFlowComponent {
        return component.getReportFlowComponentBuilder()
            .setReportEntity(report)
            .setFragment(target)
            .build()
    }

    override fun create(
        reportEntity: ReportEntity,
        fragment: FeedUserActionFragment
    ): FeedUserActionComponent {
        // The report entity goes in through FeedUserActionModule rather than a builder setter.
        return component.getFeedUserActionComponentBuilder()
            .setModule(FeedUserActionModule(reportEntity))
            .setFragment(fragment)
            .build()
    }

    /**
     * Fragments that do not implement StatusBarColorProvider leave the current status bar color as
     * it is.
     */
    override fun syncStatusBar(fragment: Fragment) {
        if (fragment is StatusBarColorProvider) {
            applyStatusBarColor(fragment.statusBarColor())
        }
    }

    private fun createNoInternetSnackbar() {
        noInternetSnackbar = Snackbar.make(findViewById<ConstraintLayout>(R.id.activityRoot), R.string.error_no_internet, Snackbar.LENGTH_LONG)
            .applyBackgroundColor(R.color.almost_black)
    }

    private fun processIntent(savedInstanceState: Bundle?) {
        // A null bundle marks a fresh start, which runs the login; restored state or a new intent
        // only routes the intent's deep link.
        if (savedInstanceState != null) {
            // Restored fragments are already in place, so the splash goes at once.
            showContent()
            // Launched in lifecycleScope, so the routing is cancelled along with the activity.
            lifecycleScope.launch {
                presenter.handleIntent(intent)
            }
        } else {
            presenter.onFirstStart(intent)
        }
    }

    private fun applyStatusBarColor(@ColorRes color: Int) {
        // A zero resource id means no color was given, so the current color stays.
        if (color == 0) return
        val colorResolved = ContextCompat.getColor(this, color)
        // Returning on an unchanged color leaves the window flags alone; two fragments asking for
        // the same color change nothing.
        if (window.statusBarColor == colorResolved) return
        // The status bar color only takes effect when the window draws system bar backgrounds and
        // is not translucent, hence both flag changes before assigning it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = colorResolved
    }

    private fun onConfirmClicked(activity: MainActivity) {
        activity.presenter.logout()
    }

    private fun onCancelClicked(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
