/*
 * One-method callback that implementers react to in onTrigger().
 */
package app.analytics

interface ActionListener {
    fun onTrigger()
}
