/*
 * Fetches a user from the SDK and converts the result to User2 with toAppUser.
 */
package com.solvovia.common.data.users.users

import com.solvovia.sdk.SoulSdk
import io.reactivex.Single
import app.feedusers.toFeedUser as toAppUser
import users.model.User2

class UsersRemoteSource(
    private val sdk: SoulSdk
) {

    fun getUser(id: String): Single<User2> =
        sdk.users.getUser(id)
            .map { it.toAppUser() }

}
