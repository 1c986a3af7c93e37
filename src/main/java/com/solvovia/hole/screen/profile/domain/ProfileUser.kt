/*
 * Holds one immutable snapshot of the profile screen's state. Equality and hashing are
 * hand-written over all five fields, and this is what lets the profile flow skip repeated equal
 * snapshots.
 */
package com.solvovia.hole.screen.profile.domain

import com.solvovia.common.user.GenderCombo
import com.solvovia.sdk.users.domain.model.TakeDownState

class ProfileUser(
    val isPublished: Boolean,
    val photo: String,
    private val email: String,
    val genderCombo: GenderCombo,
    val takeDownState: TakeDownState?
) {
    /**
     * The private email is compared too, so two snapshots that differ only in email are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileUser) return false

        if (isPublished != other.isPublished) return false
        if (photo != other.photo) return false
        if (email != other.email) return false
        if (genderCombo != other.genderCombo) return false
        if (takeDownState != other.takeDownState) return false

        return true
    }

    override fun hashCode(): Int {
        // The flag seeds the hash as 1 or 0. Each field then multiplies the result by 31 and adds
        // its own hash, and a null takeDownState adds 0.
        var result = if (isPublished) 1 else 0
        result = 31 * result + photo.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + genderCombo.hashCode()
        result = 31 * result + (takeDownState?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The text starts with "User" and includes the private email.
        return "User(isPublished=$isPublished, photo=$photo, email=$email, genderCombo=$genderCombo, " +
            "takeDownState=$takeDownState)"
    }
}
