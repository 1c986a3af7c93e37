/*
 * Holds a name-value pair whose text form feeds AnalyticsEvent.describe.
 */
package analytics.events

class EventProperty<V>(val name: String, val value: V) {
    override fun toString(): String {
        return "$name: $value"
    }
}
