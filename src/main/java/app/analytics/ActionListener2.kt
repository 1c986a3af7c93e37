/*
 * Declares a single hook for installing a RequestData action handler.
 */
package app.analytics

interface ActionListener2 {
    fun setActionHandler(requestDataCallback: RequestData)
}
