/*
 * Fetches one user by id from the SDK's users API as an RxJava Single.
 */
package app.storage

import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.users.domain.model.User

import io.reactivex.Single

class UserFetcher(private val sdk: SoulSdk) {

    fun fetchUser(userId: String): Single<User> {
        return sdk.users.getUser(userId)
    }
}
