/*
 * Builds an analytics event whose property list is fixed once, at construction, and renders that
 * list either as a JSON object or as a bracketed text; each subclass picks its listener callback
 * through accept.
 */
package analytics.events

import org.json.JSONObject

/**
 * Analytics event with a group, a name and properties; a "time" property in seconds always comes first.
 */
abstract class AnalyticsEvent(
    val group: String,
    val name: String,
    properties: List<EventProperty<*>>
) : Visitable {

    /**
     * The clock is read once, when the event is created: 12345678 ms gives 12345. Caller
     * properties follow in their given order.
     */
    private val _properties: List<EventProperty<*>> =
        listOf(EventProperty("time", System.currentTimeMillis() / 1000)) + properties

    val properties: List<EventProperty<*>> get() = _properties

    fun toJson(): JSONObject = _properties.takeIf { it.isNotEmpty() }?.let {
        JSONObject().apply {
            for (property in _properties) {
                // put replaces an existing key, so a later property with a repeated name
                // overwrites the earlier one, including "time".
                put(property.name, property.value)
            }
        }
    } ?: JSONObject()

    fun describe(): String {
        if (_properties.isEmpty()) return ""
        val builder = StringBuilder("[")
        // Example output: [time: 12345, screen: home].
        builder.append(_properties[0])
        for (i in 1 until _properties.size) {
            builder.append(", ").append(_properties[i])
        }
        builder.append("]")
        return builder.toString()
    }
}
