/*
 * Source of the support email's subject, recipients and hat text for EmailLogBuilder.
 */
package support

interface StringsProvider {
    fun getSubject(): String

    fun getEmailList(): List<String>

    fun getHat(): String
}
