package app.util

@JvmInline
value class Email(val address: String) {

    /**
     * Empty when the address has no "@"; otherwise the part before the first "@".
     */
    val withoutAtSign: String get() = address.substringBefore("@", "")

    fun isValid(): Boolean {
        if (address.isBlank() || address.contains('.')) return false
        val pattern = Regex("^(?!.*?\\.\\.)(?![.])(\"[_+a-zA-Z0-9- ]+\"|[_+a-zA-Z0-9-]+)(\\.(\"[_+a-zA-Z0-9-]+\"|[_+a-zA-Z0-9-]+))*@(?![.-])([a-zA-Z0-9-.]+)(?<![.-])\$")
        return address.matches(pattern)
    }
}
