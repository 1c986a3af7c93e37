/*
 * Chooses the Random source by Android SDK level. RandomProvider is used on SDK 34 or above, and
 * also when the level cannot be read; otherwise the parent implementation is used.
 */
package compat.random

import app.platform.SuppressionPlatform
import kotlin.random.Random
import util.random.RandomProvider

internal open class SdkAwareRandomProvider : SuppressionPlatform() {

    // An unknown SDK version counts as new enough.
    private fun isSdkAtLeast(version: Int) =
        SdkVersionHolder.sdkInt?.let { it >= version } ?: true

    override fun newRandom(): Random {
        return if (isSdkAtLeast(34)) RandomProvider() else super.newRandom()
    }

    private object SdkVersionHolder {
        /**
         * Read by reflection once, on first access of the object. Any failure during the lookup,
         * and any value of zero or below, becomes null.
         */
        val sdkInt: Int? = try {
            val buildClass = Class.forName("android.os.Build\$VERSION")
            buildClass.getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
