package com.solvovia.hole

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.solvovia.hole.screen.authorizedFlow.BackgroundJobsService
import com.solvovia.hole.screen.main.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import server.Settings
import server.StandInServer
import java.io.File
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/**
 * Base of the tests that run the app as RunApp starts it: the stand-in server (one per test class, on a free port,
 * its mailbox in a temporary file), then HoleApp and MainActivity (anew for each test). It holds the steps that the
 * job tests share: waiting on the main looper, looking views up, clicking and typing, and signing in through the
 * intro and the email code screen with the code from the stand-in mailbox.
 */
@RunWith(HostTestRunner::class)
abstract class AppTest {

    companion object {
        lateinit var server: StandInServer
        private val mailbox: File = File.createTempFile("standin-mailbox", ".txt")
        private val emails = AtomicInteger()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Android's runtime installs a default uncaught-exception handler before the app starts; the JVM has none.
            Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
            server = StandInServer(Settings(port = 0, mailbox = mailbox.path)).start()
            System.setProperty("hole.apiHost", server.url)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
            mailbox.delete()
        }

        /** A new address for each call, so each test signs a new user up. */
        fun newEmail(): String = "user${emails.incrementAndGet()}-${System.nanoTime()}@example.com"

        private fun codesSentTo(email: String): Int =
            if (mailbox.exists()) mailbox.readLines().count { it.contains(" to $email:") } else 0

        /** The last sign-in code that the stand-in server sent to the address. */
        fun codeFor(email: String): String =
            mailbox.readLines().last { it.contains(" to $email:") }.substringAfterLast(' ')
    }

    lateinit var activity: MainActivity

    private var backgroundJobs: ServiceController<BackgroundJobsService>? = null

    /**
     * Android creates the services that the app starts; Robolectric only records the starts. This creates the app's
     * background jobs service (the messaging session and the events) from its recorded start, once a test.
     */
    fun runStartedServices() {
        while (true) {
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService ?: return
            if (intent.component?.className == BackgroundJobsService::class.java.name && backgroundJobs == null) {
                backgroundJobs = Robolectric.buildService(BackgroundJobsService::class.java, intent).create().startCommand(0, 1)
            }
        }
    }

    /** The background jobs stopped and started again in this process, as when the main flow ends and a new one begins. */
    fun restartBackgroundJobs() {
        backgroundJobs?.destroy()
        backgroundJobs = null
        activity.startService(Intent(activity, BackgroundJobsService::class.java))
        runStartedServices()
    }

    @After
    fun stopServices() {
        backgroundJobs?.destroy()
    }

    /** Advances the main looper's clock (the app's coroutine delays run on it) and runs what falls due. */
    fun advance(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Starts MainActivity from the launcher and waits for its first screen. */
    fun launch(): MainActivity {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        waitFor("the first screen") { activity.supportFragmentManager.fragments.isNotEmpty() }
        return activity
    }

    /** Runs the main looper until the condition holds (the app's work runs on other threads as well). */
    fun waitFor(what: String, timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /**
     * Remembers whether the condition held at any layout pass from now on. For what shows itself only for a while:
     * each frame Robolectric runs moves the looper's clock on, so a notice can come and go inside one idle.
     */
    fun heldOnce(condition: () -> Boolean): () -> Boolean {
        var held = false
        activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener { if (!held) held = condition() }
        return { held || condition() }
    }

    /** Lets the main looper and the app's background work settle for a moment. */
    fun settle(millis: Long = 300) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The shown view with this id, or null. */
    fun <T : View> find(id: Int): T? =
        activity.window.decorView.findViewsWithId(id).firstOrNull { it.isShown } as T?

    fun <T : View> view(id: Int): T {
        waitFor("view ${activity.resources.getResourceEntryName(id)}") { find<View>(id) != null }
        return find(id)!!
    }

    fun click(id: Int) {
        view<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun type(id: Int, text: String) {
        view<EditText>(id).setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun text(id: Int): String = view<TextView>(id).text.toString()

    /** The shown text view with exactly this text, or null. */
    fun shown(text: String): TextView? {
        fun walk(v: View): TextView? = (v as? TextView)?.takeIf { it.isShown && it.text.toString() == text }
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        return walk(activity.window.decorView)
    }

    fun shows(text: String) = shown(text) != null

    /** The shown fragments of the given type, at any depth. */
    inline fun <reified T : Fragment> fragment(): T? = fragment(T::class.java)

    fun <T : Fragment> fragment(type: Class<T>, fragments: List<Fragment> = activity.supportFragmentManager.fragments): T? =
        fragments.firstNotNullOfOrNull {
            it.takeIf { f -> type.isInstance(f) && f.isVisible }?.let(type::cast) ?: fragment(type, it.childFragmentManager.fragments)
        }

    inline fun <reified T : Fragment> waitForFragment(): T {
        waitFor(T::class.java.simpleName) { fragment<T>() != null }
        return fragment<T>()!!
    }

    /** From the start to the email sign-in screen: the intro's two steps, the terms accepted. */
    fun openEmailSignIn() {
        launch()
        click(R.id.introFirstAction)
        click(R.id.cbAgreeWithTerms)
        click(R.id.btnEmailSignIn)
    }

    /**
     * Signs a user in as a person does: the intro's two steps, the terms accepted, the email sign-in screen, the
     * address, then the code from the mailbox. Returns the address.
     */
    fun signIn(email: String = newEmail()): String {
        openEmailSignIn()
        type(R.id.emailInputField, email)
        val sent = codesSentTo(email)
        click(R.id.emailInputNext)
        waitFor("the code sent to $email") { codesSentTo(email) > sent }
        type(R.id.codeInputField, codeFor(email))
        return email
    }

    private fun View.findViewsWithId(id: Int): List<View> {
        val found = mutableListOf<View>()
        fun walk(v: View) {
            if (v.id == id) found += v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(this)
        return found
    }
}
