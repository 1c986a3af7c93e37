/*
 * Registration attributes for analytics. Gender and sexuality may be null, but every instance must
 * be given an email domain.
 */
package app.analytics

import com.solvovia.common.analytics.soulAnalyticsInterfaces.AnalyticsGender
import com.solvovia.common.analytics.soulAnalyticsInterfaces.AnalyticsSexuality

data class RegistrationData(
    val gender: AnalyticsGender?,
    val sexuality: AnalyticsSexuality?,
    val emailDomain: String,
)
