/*
 * Contract for profile analytics. It combines event calls (viewed, edited, saved, closed, rate
 * limit) with profile state: a writable name and nullable bio, read-only city and hobby text, and
 * setters for interests, hobbies and languages.
 */
package app.analytics

interface ProfileAnalyticsTracker {
    fun trackProfileViewed()
    fun trackProfileEdited()
    fun trackPhotoAdded()
    fun trackPhotoRemoved()
    fun trackProfileSaved()
    fun trackProfileClosed()
    fun trackRateLimit()

    var name: String
    var bio: String?
    fun clearBio()

    val city: String
    val hobbiesText: String

    fun markVerified()
    fun clearPhotos()

    fun setInterests(interests: List<String>)
    fun addInterest(interest: String)

    fun setHobbies(hobbies: List<String>)
    fun setLanguages(languages: List<String>)
    fun addLanguages(languages: List<String>)
}
