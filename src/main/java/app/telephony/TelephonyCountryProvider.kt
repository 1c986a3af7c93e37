/*
 * Reads the SIM and network country ISO codes from TelephonyManager, turning nulls into empty
 * strings, and returns them as SimInfo.
 */
package app.telephony

import android.content.Context
import android.telephony.TelephonyManager
import sim.CountryInfoProvider
import sim.SimInfo

class TelephonyCountryProvider(
    context: Context
) : CountryInfoProvider {

    private val telephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    override fun getCountryInfo(): SimInfo {
        val simCountry = telephonyManager.simCountryIso.orEmpty()
        // On CDMA phones the network country is left empty instead of being read from
        // TelephonyManager.
        val networkCountry = if (telephonyManager.phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
            ""
        } else {
            telephonyManager.networkCountryIso.orEmpty()
        }
        return SimInfo(simCountry, networkCountry)
    }
}
