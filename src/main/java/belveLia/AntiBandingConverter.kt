/*
 * Converts between four fixed strings and a_2 constants in both directions; a string that matches
 * none of them yields null.
 */
package belveLia

import io.fotoapparat.parameter.a_2

fun antiBandingFromString(value: String) = when (value) {
    "auto" -> a_2.a_3
    "50hz" -> a_2.b_2
    "60hz" -> a_2.c_2
    "off" -> a_2.d_2
    else -> null
}

fun antiBandingToString(mode: a_2) = when (mode) {
    a_2.a_3 -> "auto"
    a_2.b_2 -> "50hz"
    a_2.c_2 -> "60hz"
    a_2.d_2 -> "off"
}
