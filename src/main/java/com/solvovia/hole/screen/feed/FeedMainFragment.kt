/*
 * Hosts a two-page feed in a ViewPager2 and keeps its header in sync with a shared view model. The
 * header's toggle is the only way to change pages, because swiping is turned off. Dependencies
 * come from a component found on the parent fragment or, failing that, on the host context.
 * getFeedComponent uses the same lookup order to build a component for each page. The view model
 * holds a reference to this fragment from onViewCreated until onDestroyView.
 */
package com.solvovia.hole.screen.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import databinding.FeedMainBinding
import com.solvovia.hole.common.BaseFragment
import com.solvovia.hole.navigation.InteractiveFragment
import com.solvovia.hole.screen.feed.presentation.FeedMainViewModel
import com.solvovia.hole.screen.feed.presentation.FeedMainViewModelFactory
import feed.di.FeedComponentFactory
import feed.di.FeedFragmentComponent
import feed.di.FeedMainComponentProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FeedMainFragment : BaseFragment(), InteractiveFragment {
    private var binding: FeedMainBinding? = null
    @Inject lateinit var viewModelFactory: FeedMainViewModelFactory
    val viewCache = mutableMapOf<Int, View>()

    /**
     * Resolved lazily on first use in onCreate, with the parent fragment checked before the
     * context; if neither provides it, error throws IllegalStateException.
     */
    private val component by lazy {
        when {
            parentFragment is FeedMainComponentProvider ->
                (parentFragment as FeedMainComponentProvider)
            context is FeedMainComponentProvider -> context as FeedMainComponentProvider
            else -> error("Host must implement ${FeedMainComponentProvider::class.java}!")
        }
            .feedMainComponent()
    }

    /**
     * The factory is an injected field, so the view model must not be read before component.inject
     * runs in onCreate.
     */
    private val viewModel: FeedMainViewModel by viewModels { viewModelFactory }

    /**
     * Starts true; only setInteractive changes it, and isCustomBackHandled reports it.
     */
    private var isVisibleToUser: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeedMainBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model's fragment reference is cleared here so it does not outlive this view.
        viewModel.setFragment(null)
        binding = null
        clearViews()
    }

    private fun setupView() {
        // With only two pages, a limit of 2 keeps both page fragments alive instead of recreating
        // them on every toggle.
        requireBinding().viewPager.offscreenPageLimit = 2
        requireBinding().viewPager.adapter = FeedPagerAdapter(this)
        // Disables the possbility to scroll pages
        requireBinding().viewPager.isUserInputEnabled = false
        // A checked toggle (true) shows page 1, the likes feed; unchecked (false) shows page 0.
        requireBinding().header.onCheckedChangeListener =
            { requireBinding().viewPager.currentItem = if (it) 1 else 0 }

        requireBinding().viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // This also fires for page changes made from code by the header toggle, so the
                // view model sees every switch.
                viewModel.setLikesSelected(position == 1)
            }
        })
    }

    private fun setupViewModel() {
        viewModel.setFragment(this)
        // Collected in the view's lifecycleScope, so collection ends when the view is destroyed
        // and starts again on recreation.
        viewModel.observeLikesChecked().onEach {
            binding?.header?.setLikesChecked(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.observeLikesCount().onEach {
            binding?.header?.setLikesCount(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private inner class FeedPagerAdapter(parent: Fragment) : FragmentStateAdapter(parent) {
        override fun getItemCount(): Int = 2
        /**
         * Position 1 creates the likes feed and position 0 the other feed.
         */
        override fun createFragment(position: Int): Fragment = FeedFragment.newInstance(position == 1)
    }

    companion object {
        fun newInstance() = FeedMainFragment()
    }

    fun getFeedComponent(isLikesFeed: Boolean): FeedFragmentComponent = when {
        parentFragment is FeedComponentFactory ->
            (parentFragment as FeedComponentFactory)
        context is FeedComponentFactory -> context as FeedComponentFactory
        else -> error("Host must implement ${FeedComponentFactory::class.java}!")
    }.feedComponent(isLikesFeed)

    override fun setInteractive(isVisibleToUser: Boolean) {
        this.isVisibleToUser = isVisibleToUser
    }

    override fun isCustomBackHandled(): Boolean = isVisibleToUser

    fun clearViews() {
        viewCache.clear()
    }

    /**
     * Throws NullPointerException if called before onCreateView or after onDestroyView.
     */
    private fun requireBinding() = binding!!
}
