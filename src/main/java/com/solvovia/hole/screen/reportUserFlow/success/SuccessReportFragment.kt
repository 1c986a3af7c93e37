/*
 * Shows a confirmation screen whose only control is a close button. The parent fragment's
 * component injects the presenter in onCreate, and the view is attached in onViewCreated and
 * detached in onDestroyView. After the view is attached, doOnStart is called once per view
 * creation. Close clicks go to the presenter, and gender updates are ignored.
 */
package com.solvovia.hole.screen.reportUserFlow.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solvovia.common.util.hideKeyboard
import com.solvovia.hole.R
import com.solvovia.hole.common.BaseFragment
import com.solvovia.sdk.users.domain.model.Gender
import javax.inject.Inject
import report.success.presentation.SuccessReportPresenter
import report.success.presentation.SuccessReportView
import report.flow.SuccessReportComponentProvider

class SuccessReportFragment : BaseFragment(), SuccessReportView {

    /**
     * Created on first access, which is the inject call in onCreate. The parent fragment must
     * implement SuccessReportComponentProvider, or the cast throws.
     */
    val component by lazy {
        (parentFragment as SuccessReportComponentProvider).componentFor(this)
    }

    @Inject
    lateinit var presenter: SuccessReportPresenter

    companion object {

        fun newInstance() = SuccessReportFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_success_report, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injecting here, before onViewCreated, ensures the presenter is set when setupViews and
        // attachView use it.
        component.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView so the presenter drops its view reference when the view hierarchy
        // is destroyed, even though the fragment instance may live on.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before attachView and needs the created view, because it uses requireView.
        setupViews()
        presenter.attachView(this)
        presenter.doOnStart()
    }

    private fun setupViews() {
        requireView().findViewById<TextView>(R.id.close).setOnClickListener { presenter.onCloseClick() }

        hideKeyboard()
    }

    /**
     * Intentionally empty: this screen shows nothing that depends on gender.
     */
    override fun onGenderChanged(gender: Gender) {
    }
}
