/*
 * Shows a three-tab bottom bar (feed, chats, profile) driven by the presenter. Taps call the
 * presenter's open methods, and the presenter answers through the BottomBarView show methods and
 * the two indicator setters. The component comes from the parent fragment and injects in onCreate.
 * The presenter is started and stopped with onStart and onStop, and attached and detached with the
 * view.
 */
package com.solvovia.hole.screen.bottombar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solvovia.bottombar.BottomBarPresenter
import com.solvovia.bottombar.BottomBarView
import com.solvovia.common.arch.ViewActionQueue
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.hole.R
import com.solvovia.hole.common.BaseFragment
import app.bottombar.BottomBarComponent
import app.bottombar.BottomBarComponentFactory
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_bottom_bar.*

class BottomBarFragment : BaseFragment(), BottomBarView, ViewActionQueue {

    companion object {
        fun create(): BottomBarFragment {
            return BottomBarFragment()
        }
    }

    @Inject lateinit var presenter: BottomBarPresenter

    // Only works as a child fragment whose parent implements BottomBarComponentFactory; otherwise
    // the cast throws on first access.
    private val component: BottomBarComponent by lazy {
        (parentFragment as BottomBarComponentFactory).create(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bottom_bar, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injecting here runs the lazy component cast, so a wrong parent fails at creation, and
        // the presenter is set before onViewCreated and onStart use it.
        component.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onStart() {
        super.onStart()
        // Paired with stop in onStop, so the presenter runs only while the fragment is started.
        presenter.doOnStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTabClicks()
        // Click listeners are bound first, so the view is fully wired when the presenter starts
        // calling back.
        presenter.attachView(this)
    }

    // Each show method sets all three tabs, one selected and two cleared. Going from chats to feed
    // therefore also clears the chats tab, and only one tab stays selected.
    override fun showFeed() {
        setFeedSelected(true)
        setChatsSelected(false)
        setProfileSelected(false)
    }

    override fun showChatList() {
        setFeedSelected(false)
        setChatsSelected(true)
        setProfileSelected(false)
    }

    override fun showProfile() {
        setFeedSelected(false)
        setChatsSelected(false)
        setProfileSelected(true)
    }

    override fun setFeedIndicatorVisible(visible: Boolean) {
        feedIndicator.setVisibleOrGone(visible)
    }

    override fun setChatListIndicatorVisible(visible: Boolean) {
        chatsIndicator.setVisibleOrGone(visible)
    }

    // The callback is not run here; it is handed to presenter.onRemoving, so the presenter decides
    // when it fires.
    override fun runWhenAttached(onReadyForRemoving: () -> Unit) {
        presenter.onRemoving(onReadyForRemoving)
    }

    // Both the icon and its label get the selected state, so their state-based styling changes
    // together.
    private fun setFeedSelected(selected: Boolean) {
        feed.isSelected = selected
        feedLabel.isSelected = selected
    }

    private fun setChatsSelected(selected: Boolean) {
        chatList.isSelected = selected
        chatsLabel.isSelected = selected
    }

    private fun setProfileSelected(selected: Boolean) {
        profile.isSelected = selected
        profile.isSelected = selected
        profileLabel.isSelected = selected
    }

    private fun bindTabClicks() {
        feedView.setOnClickListener { presenter.openFeed() }
        chatsView.setOnClickListener { presenter.openChatList() }
        profileView.setOnClickListener { presenter.openProfile() }
    }
}
