/*
 * Runs HoleRouter commands through Cicerone into FragmentNavigator on a plain FragmentActivity
 * whose content is one FrameLayout. It checks which fragment class fills that container and how
 * many back-stack entries exist. The bare Application keeps the app's own application class out of
 * the test. Every check idles the main looper first, so posted fragment transactions have run.
 */
package com.solvovia.hole.navigation

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.android.support.SupportAppScreen

/** HoleRouter's commands carried out by FragmentNavigator in a container of a real activity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HoleRouterTest {

    /**
     * Returns a bare View, so no layout resource is needed.
     */
    open class PageFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            View(inflater.context)
    }

    /**
     * A subclass only so assertions can tell the two screens apart by class.
     */
    class OtherFragment : PageFragment()

    class Page : SupportAppScreen() {
        override fun getFragment(): Fragment = PageFragment()
    }

    class Other : SupportAppScreen() {
        override fun getFragment(): Fragment = OtherFragment()
    }

    /**
     * The id set on the FrameLayout; FragmentNavigator and findFragmentById both look up the
     * container by it.
     */
    private val container = 0x7f0a7777
    private lateinit var activity: FragmentActivity
    /**
     * A new Cicerone per test instance; as the first test shows, it holds commands until a
     * navigator is set.
     */
    private val cicerone = Cicerone.create(HoleRouter())
    private val router get() = cicerone.router

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = container })
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Setting the navigator makes the holder apply any commands it has held.
     */
    private fun attach() = cicerone.navigatorHolder.setNavigator(FragmentNavigator(activity, container))

    /**
     * Idles first, because fragment commits run later on the main looper.
     */
    private fun shown(): Fragment? {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(container)
    }

    @Test
    fun commandsWaitForTheNavigatorThenStackAndGoBack() {
        router.newRootScreen(Page())
        // No navigator is set yet, so the new root is held and nothing is shown.
        assertNull(shown())
        attach()
        assertEquals(PageFragment::class.java, shown()?.javaClass)

        router.navigateTo(Other())
        assertEquals(OtherFragment::class.java, shown()?.javaClass)
        router.back()
        assertEquals(PageFragment::class.java, shown()?.javaClass)
        // Popping back to Page leaves no entries, so navigateTo had added exactly one.
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)

        router.exit()
        // Exit with only the root left finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun forwardSwitchesTabsWithoutBackStack() {
        attach()
        router.forward(Page())
        router.forward(Other())
        assertEquals(OtherFragment::class.java, shown()?.javaClass)
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        // Each forward swaps the fragment in place, so only one fragment remains and nothing is
        // stacked.
        assertEquals(1, activity.supportFragmentManager.fragments.size)
    }

    @Test
    fun replaceOpensAScreenOnTopAndClosesItWhenAlreadyShown() {
        attach()
        router.newRootScreen(Page())
        router.replace(Other())
        assertEquals(OtherFragment::class.java, shown()?.javaClass)
        // Replace puts Other on top with one back-stack entry.
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)

        router.replace(Other())
        // Replacing with the screen already on top closes it instead, leaving Page with no
        // entries.
        assertEquals(PageFragment::class.java, shown()?.javaClass)
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
    }
}
