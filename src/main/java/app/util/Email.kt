package app.util

import java.util.Locale

@JvmInline
value class Email(val address: String) {

    /**
     * Empty when the address has no "@"; otherwise the part before the first "@".
     */
    val withoutAtSign: String get() = address.substringBefore("@", "")

    fun isValid(): Boolean {
        if (address.isBlank() || !address.contains('@')) return false
        val pattern = Regex("^(?!.*?\\.\\.)(?![.])(\"[_+a-zA-Z0-9- ]+\"|[_+a-zA-Z0-9-]+)(\\.(\"[_+a-zA-Z0-9-]+\"|[_+a-zA-Z0-9-]+))*@(?![.-])([a-zA-Z0-9-.]+)(?<![.-])\$")
        return address.matches(pattern)
    }
}

fun String.wrapAddress(): Email = Email(this)

fun String.withoutAtSign(): String = Email(this).withoutAtSign

/**
 * Addresses differ only in letter case at most.
 */
fun sameAddress(first: String, second: String): Boolean = first.equals(second, ignoreCase = true)

/**
 * Equal for addresses that sameAddress takes as the same.
 */
fun addressHash(address: String): Int = address.lowercase(Locale.ROOT).hashCode()

/**
 * The address for logs, with the part before the "@" hidden.
 */
fun describeEmail(address: String): String =
    if (address.contains('@')) address.replaceBefore('@', "***") else "***"
