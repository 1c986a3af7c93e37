/*
 * Builds the registration analytics payload from the current user: gender and sexuality are mapped
 * to analytics enums, and only the part of the email after "@" is kept.
 */
package analytics

import app.analytics.RegistrationData
import app.user.CurrentUser2

internal object UserAnalyticsMapper {

    fun toUser(currentUser: CurrentUser2) = RegistrationData(
            gender = currentUser.gender.let { GenderMapper.toAnalyticsGender(it) },
            sexuality = currentUser.sexuality.let { SexualityMapper.toAnalyticsSexuality(it) },
            emailDomain = currentUser.email.substringAfter("@", "")
    )
}
