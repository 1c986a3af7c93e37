/*
 * Declares a single mapping from one integer index to another.
 */
package app.longclick

interface IndexMapper {
    fun mapIndex(index: Int): Int
}
