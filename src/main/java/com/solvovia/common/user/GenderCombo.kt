/*
 * Encodes an ordered pair of self and target gender as one enum value: fromGenders builds it from
 * two Gender values, and genderPair turns the four fully known combos back into a pair.
 */
package com.solvovia.common.user

import com.solvovia.sdk.users.domain.model.Gender

enum class GenderCombo {
    F_M,
    M_F,
    F_F,
    M_M,
    F_Unknown,
    M_Unknown,
    Unknown_Unknown;

    /**
     * Any of the three Unknown combos throws here, even though fromGenders still returns them for
     * any gender other than MALE or FEMALE.
     */
    val genderPair: Pair<Gender, Gender>
        get() = when (this) {
            F_M -> Gender.FEMALE to Gender.MALE
            M_F -> Gender.MALE to Gender.FEMALE
            F_F -> Gender.FEMALE to Gender.FEMALE
            M_M -> Gender.MALE to Gender.MALE
            else -> throw IllegalArgumentException("Unknown combo is not supported anymore!")
        }

    companion object {
        /**
         * Self gender picks the first letter and target gender the second; e.g. FEMALE, MALE gives
         * F_M.
         */
        fun fromGenders(selfGender: Gender, targetGender: Gender): GenderCombo {
            return when (selfGender) {
                Gender.MALE -> when (targetGender) {
                    Gender.MALE -> M_M
                    Gender.FEMALE -> M_F
                    else -> M_Unknown
                }
                Gender.FEMALE -> when (targetGender) {
                    Gender.MALE -> F_M
                    Gender.FEMALE -> F_F
                    else -> F_Unknown
                }
                else -> Unknown_Unknown
            }
        }
    }
}
