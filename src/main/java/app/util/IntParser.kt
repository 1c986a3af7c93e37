/*
 * Parses trimmed strings to integers, silently dropping any that fail to parse.
 */
package app.util

fun List<String>.parseIntegers() =
	mapNotNull {
		try {
			it.trim().toInt()
		} catch (e: NumberFormatException) {
			null
		}
	}
