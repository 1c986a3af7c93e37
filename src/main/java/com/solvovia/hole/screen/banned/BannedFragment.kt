/*
 * Shows the banned screen and sends taps on its more-info view to the injected presenter's
 * onCloseClicked. The host activity builds the dependencies, and injection runs in onAttach before
 * super, so the presenter is set before any later lifecycle call. The presenter is attached in
 * onViewCreated and detached in onDestroyView.
 */
package com.solvovia.hole.screen.banned

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.presentation.RouterPresenter
import com.solvovia.hole.R
import com.solvovia.hole.common.BaseFragment
import com.solvovia.hole.screen.banned.di.BannedComponentProvider
import app.settings.BannedFragmentComponent
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_banned.*

class BannedFragment : BaseFragment() {

    companion object {
        fun create(): BannedFragment {
            return BannedFragment()
        }
    }

    @Inject lateinit var presenter: RouterPresenter

    override fun onAttach(context: Context) {
        component.inject(this)
        super.onAttach(context)
    }

    // The cast requires the host activity to implement BannedComponentProvider; otherwise the
    // first access, in onAttach, throws ClassCastException.
    private val component: BannedFragmentComponent by lazy {
        (activity as BannedComponentProvider).createComponent(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_banned, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        bindMoreInfoClick()
    }

    private fun bindMoreInfoClick() {
        // The more-info view's click is routed to the presenter's close handler, not to a screen
        // of its own.
        blockedMoreInfo.setOnClickListener { presenter.onCloseClicked() }
    }
}
