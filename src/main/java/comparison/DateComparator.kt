package comparison

import java.util.Date

/**
 * Orders dates from earliest to latest; a missing date comes first.
 */
object DateComparator : Comparator<Date?> {
    override fun compare(o1: Date?, o2: Date?): Int = compareValues(o1, o2)
}
