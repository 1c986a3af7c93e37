/*
 * Holds the SIM and network country ISO codes as plain strings.
 */
package sim

data class SimInfo(
    val simCountryIso: String,
    val networkCountryIso: String,
)
