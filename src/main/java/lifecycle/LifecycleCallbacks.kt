package lifecycle

/**
 * Receivers of start, stop and destroy events.
 */
interface LifecycleCallbacks {
    fun onStart()
    fun onStop()
    fun onDestroy()
}
