/*
 * Returns a new Version 1.7.20 on each call; Version.CURRENT caches one.
 */
package app.semver

internal object CurrentVersionHolder {

    @JvmStatic
    fun create(): Version {
        return Version(
            1,
            7,
            20
        )
    }
}
