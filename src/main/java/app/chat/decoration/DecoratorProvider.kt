/*
 * Maps an adapter position to its decoration, or null for none.
 */
package app.chat.decoration

interface DecoratorProvider {
    fun getDecorator(adapterPosition: Int): DecoratorModel?
}
