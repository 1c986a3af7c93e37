package sim

/**
 * Reads the device's SIM and network country codes.
 */
interface CountryInfoProvider {
    fun getCountryInfo(): SimInfo
}
