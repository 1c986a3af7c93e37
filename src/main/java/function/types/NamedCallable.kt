/*
 * Declares something with a name that can be invoked with any arguments to return R.
 */
package function.types

interface NamedCallable<R> {

    val name: String

    operator fun invoke(vararg args: Any?): R
}
