/*
 * Signs in through the UI and starts the background jobs service. The test server then stores an
 * announcement_removed event for the user. The test checks that the app shows a
 * ReasonDialogFragment whose message is the report_reason_other_description text.
 */
package com.solvovia.common.domain.events

import android.widget.TextView
import app.fragments.ReasonDialogFragment
import com.solvovia.hole.AppTest
import com.solvovia.hole.R
import com.solvovia.hole.screen.mainFlow.MainFlowFragment
import com.solvovia.hole.storedUser
import org.junit.Assert.assertEquals
import org.junit.Test
import server.obj

class EventsServiceControllerTest : AppTest() {

    @Test
    fun announcementRemovedEventShowsItsDialog() {
        val email = signIn()
        waitForFragment<MainFlowFragment>()
        val me = storedUser(email)
        // The events are handled by the background jobs service, which Robolectric only records as
        // started until it is created here.
        runStartedServices()
        settle(1000)

        synchronized(server.store) { server.store.addEvent(me.id, "announcement", "announcement_removed", obj("id" to me.announcement.id)) }
        // Waits until the dialog's view exists, not only the fragment, so its message can be read.
        waitFor("the announcement removed dialog", 15_000) {
            activity.supportFragmentManager.fragments.any { it is ReasonDialogFragment && it.view != null }
        }
        val dialog = activity.supportFragmentManager.fragments.first { it is ReasonDialogFragment }
        assertEquals(activity.getString(R.string.report_reason_other_description),
            dialog.requireView().findViewById<TextView>(R.id.message)!!.text.toString())
    }
}
