/*
 * Contract for recording user traits for analytics: id, email, photo source and count, and the
 * verified, notifications and premium flags.
 */
package com.solvovia.common.analytics

interface AnalyticsUserProperties {
	fun setUserId(userId: String)
	fun setEmail(email: String)
	var photoSource: PhotoSource?
	var photoCount: Int
    fun setVerified(isVerified: Boolean)
    fun setNotificationsEnabled(isNotificationsEnabled: Boolean)
    fun setPremiumUser(isPremiumUser: Boolean)

    enum class PhotoSource {
        Gallery, Camera
    }
}
