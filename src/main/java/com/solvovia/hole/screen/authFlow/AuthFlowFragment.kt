/*
 * Hosts the authorization flow: it builds a flow-scoped DI component from the hosting activity,
 * injects its presenter and navigator, and hands subcomponent builders to the child screens that
 * ask for them. The navigator is bound to the flow's NavigatorHolder only between onResume and
 * onPause. The presenter is attached from view creation until view destruction. Back presses go to
 * a visible child handler before reaching the presenter.
 */
package com.solvovia.hole.screen.authFlow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.solvovia.common.arch.BackPressHandler
import com.solvovia.hole.R
import com.solvovia.hole.common.BaseFragment
import com.solvovia.hole.screen.emailAuth.EmailAuthFragment
import intro.IntroSubcomponentFactory
import auth.email.di.EmailAuthModule
import emailauthdi.EmailAuthComponent
import emailauthdi.EmailAuthComponentProvider
import emailauthdi.EmailAuthScreenModule
import navigation.DefaultNavigator
import ru.terrakok.cicerone.NavigatorHolder
import app.auth.AuthFlowComponentFactory
import intro.IntroFragmentComponent
import intro.IntroModule
import javax.inject.Inject
import javax.inject.Named

class AuthFlowFragment : BaseFragment(), BackPressHandler, IntroSubcomponentFactory,
    EmailAuthComponentProvider {

    companion object {
        fun createInstance(): AuthFlowFragment = AuthFlowFragment()
    }

    @Inject
    lateinit var presenter: AuthFlowPresenter

    @Inject
    @field:Named("authFlow")
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var authCiceroneNavigator: DefaultNavigator

    private val views = mutableMapOf<Int, View>()

    /**
     * The component is built once, on first access, which is the inject call in onCreate, so every
     * child subcomponent comes from the same instance. The hosting activity must implement
     * AuthFlowComponentFactory, or this cast throws.
     */
    private val component by lazy {
        (activity as AuthFlowComponentFactory).createAuthFlowComponent(this)
    }

    override fun onBackPressed(): Boolean {
        // A visible child handler gets the first chance to consume the back press
        val innerCoodinator = childFragmentManager.fragments.firstOrNull {
            it is BackPressHandler
        }
        // The presenter navigates back when there is no handler child, the child is hidden, or the
        // child returns false. A child returning true keeps the press for itself, and either way
        // the press counts as consumed.
        if (innerCoodinator == null || !innerCoodinator.isVisible ||
            (innerCoodinator as? BackPressHandler)?.onBackPressed()?.not() == true
        ) {
            presenter.goBack()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.window?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_splash))
        // Injection has to happen here, before onViewCreated and onResume use the presenter and
        // navigator fields.
        component.inject(this)
    }

    override fun createComponent(): IntroFragmentComponent {
        return component
            .screenSubcomponentBuilder()
            .introModule(IntroModule())
            .build()
    }

    override fun buildEmailAuthComponent(target: EmailAuthFragment): EmailAuthComponent =
        component.flowSubcomponentBuilder()
            .emailAuthModule(EmailAuthModule())
            .emailAuthScreenModule(EmailAuthScreenModule())
            .emailAuthFragment(target)
            .build()

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        clearViews()
    }

    override fun onPause() {
        // Removing the navigator before super.onPause keeps router commands from being applied
        // through this fragment while it is not resumed.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(authCiceroneNavigator)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        presenter.onViewAttached()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_auth_navigation, container, false)

    fun clearViews() {
        views.clear()
    }

}
