/*
 * Converts the SDK's nullable Sexuality into the analytics enum, one value for each value, with
 * null passing through as null.
 */
package analytics

import com.solvovia.common.analytics.soulAnalyticsInterfaces.AnalyticsSexuality
import com.solvovia.sdk.users.domain.model.Sexuality

object SexualityMapper {

    /**
     * The when has no else branch, so a new Sexuality value stops this from compiling until it is
     * mapped.
     */
    fun toAnalyticsSexuality(sexuality: Sexuality?): AnalyticsSexuality? = when(sexuality) {
        Sexuality.HETERO -> AnalyticsSexuality.HETERO
        Sexuality.BISEXUAL -> AnalyticsSexuality.BI
        Sexuality.GAY -> AnalyticsSexuality.GAY
        Sexuality.LESBIAN -> AnalyticsSexuality.LESBI
        Sexuality.QUEER -> AnalyticsSexuality.QUEER
        Sexuality.ASEXUAL -> AnalyticsSexuality.ASEXUAL
        null -> null
    }
}
