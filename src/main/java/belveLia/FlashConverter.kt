/*
 * Maps b_2 constants to fixed strings and back; the reverse lookup returns null for any other
 * string, including one that differs only in letter case.
 */
package belveLia

import io.fotoapparat.parameter.b_2

fun b_2.flashToString(): String = when(this){
    b_2.d_2 -> "on"
    b_2.c_2 -> "off"
    b_2.a_2 -> "auto"
    b_2.e_2 -> "torch"
    b_2.b_3 -> "red-eye"
}

fun flashFromString(value : String) = when (value) {
    "on" -> b_2.d_2
    "off" -> b_2.c_2
    "auto" -> b_2.a_2
    "torch" -> b_2.e_2
    "red-eye" -> b_2.b_3
    else -> null
}
