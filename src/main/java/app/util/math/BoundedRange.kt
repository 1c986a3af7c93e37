/*
 * Describes a range over comparable values by its two ends and a membership test.
 */
package app.util.math

interface BoundedRange<T : Comparable<T>> {
    val start: T
    val end: T
    operator fun contains(value: T): Boolean
}
