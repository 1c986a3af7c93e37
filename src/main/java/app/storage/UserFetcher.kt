package app.storage

import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.users.domain.model.User

import io.reactivex.b0_2

class UserFetcher(private val sdk: SoulSdk) {

    /**
     * Passes the SDK's result through unchanged, with no caching or retry here.
     */
    fun fetchUser(userId: String): b0_2<User> {
        return sdk.users.getUser(userId)
    }
}
