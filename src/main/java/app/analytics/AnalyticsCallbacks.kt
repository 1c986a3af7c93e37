/*
 * Analytics session contract covering the tracking toggle, start, stop, reset and the session id.
 */
package app.analytics

interface AnalyticsCallbacks{
    fun setTracking(enabled: Boolean)
    fun start()
    fun stop()
    fun getSessionId():String
    fun reset()
}
