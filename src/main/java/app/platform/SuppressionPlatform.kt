package app.platform

import android.os.Build

class SuppressionPlatform : wd.a_2() {

    override fun a(cause: Throwable, exception: Throwable) {
        // Throwable.addSuppressed exists only from API 19 (KITKAT), so older devices fall back to
        // the superclass behaviour.
        if (isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
            cause.addSuppressed(exception)
        } else {
            super.a(cause, exception)
        }
    }

    // An unknown SDK version counts as new enough
    private fun isSdkAtLeast(sdkVersion: Int): Boolean {
        val current = SdkVersionHolder.sdkInt ?: return true
        return current >= sdkVersion
    }

    // SDK_INT read by reflection; null when it is unavailable or not positive
    private object SdkVersionHolder {
        val sdkInt = try {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        } catch (e: Throwable) {
            null
        }.let { if (it != null && it > 0) it else null }
    }
}
