package app.analytics2

import com.solvovia.common.user.GenderCombo

interface GenderSelectionTracker {
    fun clearGender()
    /**
     * All three arguments may be null; getGenderSelection may also return null.
     */
    fun setGender(gender: GenderCombo?, analyticsName: String?, analyticsValue: String?)

    fun resetGender()
    fun getGenderSelection(): String?
}
