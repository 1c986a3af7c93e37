/*
 * Builds a plain-text device report for support emails. getDeviceInfo zips the current user with
 * an address lookup and passes both to buildInfo. The report lists the user ID, app version,
 * model, brand, SDK level and current time, plus a city when one is known. A failed address lookup
 * becomes an empty list, so the report is still produced without a city. A failed user lookup
 * fails the whole Single.
 */
package support

import android.location.Address
import android.os.Build
import com.solvovia.common.location.GetAddressUseCase
import com.solvovia.common.util.formatIsoDateTime
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.users.domain.model.CurrentUser
import io.reactivex.Single
import java.util.Date

class DeviceInfoProvider(
    private val sdk: SoulSdk,
    private val getAddressUseCase: GetAddressUseCase,
    private val appInfoProvider: AppInfoProvider
) {
    /**
     * Read once per instance and placed between report lines.
     */
    private val lineSeparator: String = System.getProperty("line.separator")

    private fun buildInfo(
        userId: String,
        address: Address?
    ) = StringBuilder().apply {
        // Null when there is no address or the address has no locality; either way the City line
        // is left out.
        val locality = address?.locality

        append("User info (do not delete):")
        append(lineSeparator)

        append("User ID: ")
        append(userId)
        append(lineSeparator)

        append("App version name: ")
        append(appInfoProvider.version)
        append(lineSeparator)

        append("Build.MODEL: ")
        append(Build.MODEL)
        append(lineSeparator)

        append("Build.BRAND: ")
        append(Build.BRAND)
        append(lineSeparator)

        append("Build.VERSION.SDK_INT = ")
        append(Build.VERSION.SDK_INT)
        append(lineSeparator)

        append("Date: ")
        append(Date().formatIsoDateTime())

        // Only this branch adds a separator after the date line, so the text ends in a separator
        // only when a city is present.
        if (locality != null) {
            append(lineSeparator)
            append("City: ")
            append(locality)
            append(lineSeparator)
        }
    }.toString()

    /**
     * Only the first address is used; an empty list gives null and therefore no city.
     */
    private fun combineDeviceInfo(user: CurrentUser, addresses: List<Address>): String =
        buildInfo(user.id, addresses.firstOrNull())

    fun getDeviceInfo(): Single<String> {
        // zip emits once both sources succeed; the error fallback on the address stream keeps a
        // lookup failure from failing the report.
        return Single.zip(
            sdk.users.getCurrentUser(),
            getAddressUseCase.execute()
                .onErrorReturnItem(emptyList()),
            ::combineDeviceInfo
        )
    }
}
