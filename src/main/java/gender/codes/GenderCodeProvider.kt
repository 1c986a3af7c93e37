/*
 * Maps a Gender value to an array of integer codes.
 */
package gender.codes

import com.solvovia.sdk.users.domain.model.Gender

interface GenderCodeProvider {

    fun getGenderCodes(gender: Gender): IntArray
}
