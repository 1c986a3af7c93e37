/*
 * Supplies gender drawable resource ids in the order woman, man, trav, undefined.
 */
package com.solvovia.hole.app

import com.solvovia.hole.R
import gender.codes.GenderCodeProvider
import com.solvovia.sdk.users.domain.model.Gender

class GenderResIdProvider : GenderCodeProvider {

    private val genderResIds = intArrayOf(
        R.drawable.gender_woman_code,
        R.drawable.gender_man_code,
        R.drawable.gender_trav_code,
        R.drawable.gender_undefined_code
    )

    /**
     * Returns the same shared four-element array whatever gender value is passed.
     */
    override fun getGenderCodes(gender: Gender): IntArray {
        return genderResIds
    }
}
