/*
 * Holds a gender selection for analytics: a GenderCombo plus analytics name and value, with
 * separate clear and reset calls.
 */
package app.analytics

import com.solvovia.common.user.GenderCombo

interface GenderSelectionTracker {
    fun clearGender()
    /**
     * getGenderSelection may return null.
     */
    fun setGender(gender: GenderCombo, analyticsName: String, analyticsValue: String)

    fun resetGender()
    fun getGenderSelection(): String?
}
