package app.misc.callbacks

import support.EmailLog

/**
 * Lifecycle and event hooks for a session, plus one hook that takes an EmailLog.
 */
interface SessionCallbacks {

    fun onStart()

    fun onStop()

    fun onResume()

    fun onRefresh()

    fun onEvent(emailLog: EmailLog)

    fun onClear()
}
