/*
 * Formats values and sets as tab-indented lines separated by the platform line separator.
 */
package app.util

val LINE_SEPARATOR = System.getProperty("line.separator")

fun formatValue(value: Any?) =
	"\t\t${value ?: "null"}$LINE_SEPARATOR"

fun Set<Any>.setToString() =
	StringBuilder().apply {
		append(this@setToString.map { "$LINE_SEPARATOR\t\t$it" })
		append(LINE_SEPARATOR)
	}.toString()
