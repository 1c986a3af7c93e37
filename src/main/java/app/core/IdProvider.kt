/*
 * Declares a single contract for supplying an integer through getId2.
 */
package app.core

interface IdProvider {
    fun getId2(): Int
}
