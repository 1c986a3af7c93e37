/*
 * Exposes the SDK's like counter fetch as a suspend call used by LikesDao.
 */
package com.solvovia.common.data.users.likes

import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.users.domain.model.feed.LikesCounter

class LikesRemoteSource(private val sdk: SoulSdk) {

    suspend fun getLikesCounter(): LikesCounter = sdk.users.feed.getLikesCounter()
}
