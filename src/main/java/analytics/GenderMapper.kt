/*
 * Converts the SDK's user gender into the analytics gender enum one-to-one, passing null through
 * as null.
 */
package analytics

import com.solvovia.common.analytics.soulAnalyticsInterfaces.AnalyticsGender
import com.solvovia.sdk.users.domain.model.Gender

object GenderMapper {
    fun toAnalyticsGender(gender: Gender?) = when (gender) {
        Gender.MALE -> AnalyticsGender.MALE
        Gender.FEMALE -> AnalyticsGender.FEMALE
        Gender.NONBINARY -> AnalyticsGender.NON_BINARY
        null -> null
    }
}
