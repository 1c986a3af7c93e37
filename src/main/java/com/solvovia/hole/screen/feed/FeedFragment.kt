/*
 * Shows a vertical feed list and connects it to a presenter obtained through an injected
 * view-model factory. The dependency component comes from the parent FeedMainFragment, so
 * injection in onCreate has to happen before the presenter is first touched. Once the view exists,
 * the list, refresh and counter controls are set up, and then presenter events are collected into
 * renderState. Adapter callbacks and results from the user action screen are passed back to the
 * presenter. The field state keeps the last rendered model so the counter changes only when
 * needed, and ScrollHelper holds a requested scroll until the adapter next reports a data change.
 */
package com.solvovia.hole.screen.feed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvovia.common.util.coroutine.cancelJob
import com.solvovia.common.util.fadeInOrOut
import com.solvovia.common.view.OnDataChangedObserver
import com.solvovia.hole.R
import com.solvovia.hole.common.BaseFragment
import com.solvovia.hole.screen.feed.presentation.FeedPresentationModel
import com.solvovia.hole.screen.feed.presentation.FeedPresenter
import com.solvovia.hole.screen.feed.presentation.FeedPresenterFactory
import com.solvovia.hole.screen.feed.presentation.FeedView
import com.solvovia.hole.screen.feed.presentation.adapter.FeedAdapter
import com.solvovia.hole.screen.feedUserAction.FeedReportResult
import com.solvovia.hole.screen.feedUserAction.FeedUserActionFragment
import databinding.FragmentFeedBinding
import feed.di.FeedFragmentComponent
import app.feed.FeedCardListener
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class FeedFragment : BaseFragment(), FeedView {

    companion object {
        /**
         * The flag is stored under the key "isLikes", and isLikesLazy reads it back, falling back
         * to false when there are no arguments.
         */
        fun newInstance(isLikes: Boolean): FeedFragment {
            return FeedFragment().apply {
                arguments = Bundle().apply { putBoolean("isLikes", isLikes) }
            }
        }
    }

    private val isLikesLazy by lazy { arguments?.getBoolean("isLikes", false) ?: false }
    /**
     * requireParentFragment throws if there is no parent, and the cast throws if the parent is not
     * a FeedMainFragment.
     */
    private val componentLazy: FeedFragmentComponent by lazy {
        (requireParentFragment() as FeedMainFragment).getFeedComponent(isLikesLazy)
    }
    /**
     * The factory is the lateinit viewModelFactory, so this delegate can only be used after inject
     * has run in onCreate.
     */
    private val presenterLazy by viewModels<FeedPresenter> { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: FeedPresenterFactory

    /**
     * This is null before the first render, so the first model's newUsersState always counts as
     * changed.
     */
    private var state: FeedPresentationModel? = null

    /**
     * The binding is non-null only between onCreateView and onDestroyView, and requireBinding
     * fails outside that window.
     */
    private var binding: FragmentFeedBinding? = null
    private lateinit var feedAdapter: FeedAdapter
    private lateinit var scrollHelper: ScrollHelper

    /**
     * The announcement, reset-filter and change-city callbacks do nothing here.
     */
    private fun createFeedAdapter(context: Context) {
        feedAdapter = FeedAdapter(
            context = context,
            onOpenAnnouncementClick = {},
            onResetFilterClick = {},
            onChangeCityClick = {},
            onRetryLoadingClick = {
                presenterLazy.onRefreshLaunched()
            },
            onVisibleRangeChanged = { visibleRange, total ->
                val isTop = visibleRange.start == 0
                val isBottom = (visibleRange.endInclusive) >= total - 1

                if (isBottom) {
                    // For example, a visible range of 10..19 with a total of 20 gives 19 >= 19, so
                    // more items are requested. With a total of 0, every range counts as the
                    // bottom.
                    presenterLazy.requestLoadMore()
                }
                presenterLazy.onVisiblePositionChanged(isTop, isBottom)
            },
            onReportUserClick = { userId, genderState ->
                FeedUserActionFragment.show(this, userId, genderState)
            },
            feedCardListener = object : FeedCardListener {
                override fun onLikeClick(userId: String) {
                    presenterLazy.likeUser(userId)
                }

                override fun onChatClick(userId: String) {
                    presenterLazy.likeUser(userId)
                }
            }
        )
    }

    private fun initViews() {
        val binding = requireBinding()
        val recyclerView = binding.recyclerView
        val context = recyclerView.context
        createFeedAdapter(context)

        val linearLayoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = feedAdapter
        // The listener captures the binding of this view instance.
        binding.refreshLayout.setOnRefreshListener {
            onRefresh(binding)
        }

        binding.newUsersCounter.setOnClickListener {
            onNewUsersClicked(it)
        }

        scrollHelper = ScrollHelper(feedAdapter)
    }

    /**
     * The spinner is cleared after a fixed 300 ms, not when the presenter reports that loading has
     * finished.
     */
    private fun onRefresh(binding: FragmentFeedBinding) {
        presenterLazy.onRefreshLaunched()
        lifecycleScope.launch {
            delay(300)
            binding.refreshLayout.isRefreshing = false
        }
    }

    private fun onNewUsersClicked(view: View) {
        presenterLazy.onNewUsersClick()
        // The scroll is only stored here and runs when the adapter next signals a data change.
        scrollHelper.requestPosition(0)
    }

    /**
     * selfGender is set once, from the first non-null value, while the adapter has none. The
     * counter updates only when its state differs from the previous model. Items are submitted on
     * every render.
     */
    private fun renderState(model: FeedPresentationModel) {
        with(feedAdapter) {
            if (!hasSelfGender()) {
                model.selfGender?.let { selfGender = it }
            }

            model.newUsersState.let {
                if (it != state?.newUsersState) {
                    updateNewUsersCounter(it)
                }
            }

            submitList(model.items)
        }

        this.state = model
    }

    /**
     * For example, Visible with a count of 3 fades the counter in and uses 3 both to pick the
     * plural form and as the format argument. States other than Visible and Hidden leave the
     * counter as it is.
     */
    private fun updateNewUsersCounter(newUsersState: FeedPresentationModel.NewUsersState) {
        if (newUsersState is FeedPresentationModel.NewUsersState.Visible) {
            requireBinding().newUsersCounter.fadeInOrOut(true)
            newUsersState.count.let {
                requireBinding().newUsersCounter.text = resources.getQuantityString(
                    R.plurals.feed_new_users, it, it
                )
            }
        } else if (newUsersState == FeedPresentationModel.NewUsersState.Hidden) {
            requireBinding().newUsersCounter.fadeInOrOut(false)
        }
    }

    /**
     * The collection is tied to the view lifecycle, so it stops at onDestroyView and restarts with
     * the next view.
     */
    private fun setupViewModel() {
        presenterLazy.events
            .onEach(::renderState)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Only RESULT_OK responses whose data can be parsed are handled, and actions other than HIDE
     * and BLOCK are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // result of the user action screen
            FeedUserActionFragment.REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    FeedUserActionFragment.getResult(data)?.let { result ->
                        when (result.action) {
                            FeedReportResult.Action.HIDE -> {
                                presenterLazy.hideUser(result.userId)
                            }
                            FeedReportResult.Action.BLOCK -> {
                                presenterLazy.blockUser(result.userId)
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to run before anything reads presenterLazy, which first happens in
        // onViewCreated.
        componentLazy.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without being attached to the container, and onDestroyView releases
        // the binding.
        binding = FragmentFeedBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupViewModel()
    }

    private fun requireBinding(): FragmentFeedBinding = binding!!

    override fun onStart() {
        super.onStart()
        // Together with detachView in onStop, this means the presenter holds the view only while
        // the fragment is started.
        presenterLazy.attachView(this)
    }

    override fun onStop() {
        presenterLazy.detachView()
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * ScrollHelper defers scroll requests until new data arrives, so the scroll runs against the
     * updated list.
     */
    private inner class ScrollHelper(private val adapter: FeedAdapter) {

        /**
         * NO_POSITION means no scroll is pending.
         */
        private var pendingPosition: Int = RecyclerView.NO_POSITION
        private var job: Job? = null

        init {
            adapter.registerAdapterDataObserver(OnDataChangedObserver(::scheduleScroll))
        }

        /**
         * The pending position is consumed at once, so only the first data change after a request
         * scrolls. A new change cancels the previous job through cancelJob. After 50 ms the scroll
         * is skipped if the view has been destroyed.
         */
        private fun scheduleScroll() {
            if (pendingPosition != RecyclerView.NO_POSITION) {
                val position = pendingPosition
                pendingPosition = RecyclerView.NO_POSITION
                job.cancelJob()
                job = lifecycleScope.launch {
                    delay(50)
                    if (binding == null) return@launch
                    scrollTo(position)
                }
            }
        }

        private fun scrollToTop() {
            val recycler = requireBinding().recyclerView
            // When the adapter has more than five items and the first visible one is at least 5,
            // a jump to 4 runs before the smooth scroll to 0. Otherwise only the smooth scroll runs.
            if (adapter.itemCount > 5
                && (recycler.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() >= 5) {
                // For example, if the first visible item is 40, the list jumps to 4 and then
                // animates only four items up to 0.
                recycler.scrollToPosition(4)
            }
            recycler.smoothScrollToPosition(0)
        }

        /**
         * Position 0 takes the animated path to the top, and any other position jumps there
         * directly.
         */
        fun scrollTo(position: Int) {
            if (position == 0) {
                scrollToTop()
            } else {
                requireBinding().recyclerView.scrollToPosition(position)
            }
        }

        fun requestPosition(position: Int) {
            // A later request overwrites an earlier one that has not run yet.
            pendingPosition = position
        }
    }
}
