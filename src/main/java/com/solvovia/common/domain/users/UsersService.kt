/*
 * Coordinates loading, caching and reacting to users, and fans updates out on two channels: full
 * User2 objects through the shared UserListenersHolder, and bare Unit ticks through
 * getUserUpdates. Users that are refreshed or saved are pushed into the holder, which observeUser
 * filters into a per-id Flowable. Each reaction calls ReactionsDao first, then emits a
 * FeedUserChange, then ticks the subject, so an exception from the DAO skips both notifications.
 */
package com.solvovia.common.domain.users

import app.di.domain.ChatsDao
import feed.FeedUserChange
import app.feedusers.FeedUserChangesRepository
import com.solvovia.common.data.reactions.ReactionsDao
import com.solvovia.common.data.users.likes.LikesDao
import com.solvovia.common.data.users.users.UsersDao
import com.solvovia.common.report.ReportSource
import com.solvovia.sdk.communication.chats.domain.model.Chat
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.rx2.await
import users.model.LikesInfo
import users.model.User2
import java.util.Date

class UsersService(
    private val likesDao: LikesDao,
    private val usersDao: UsersDao,
    private val chatsDao: ChatsDao,
    private val userUpdatedListenerHolder: UserListenersHolder,
    private val reactionsDao: ReactionsDao,
    private val feedUserUpdateHelper: FeedUserChangesRepository
) {


    /**
     * Runs both clears concurrently, completes when both finish, and errors if either fails.
     */
    fun observeChanges(): Completable {
        return Completable.merge(listOf(
            likesDao.clear(),
            usersDao.clearCache()
        ))
    }

    fun observeUser(id: String): Flowable<User2> {
        return Flowable.create({ emitter ->
            // Forwards only updates of the requested user; unregisters when the stream is cancelled.
            val callback: (User2) -> Unit = {
                if (it.id == id) {
                    emitter.onNext(it)
                }
            }
            // Removal matches this exact callback instance, so cancelling the Flowable unregisters
            // it; LATEST keeps only the newest user for slow subscribers.
            emitter.setCancellable { removeUserListener(callback) }
            addUserListener(callback)
        }, BackpressureStrategy.LATEST)
    }

    suspend fun refreshUser(id: String) {
        // Listeners receive the freshly fetched user, so open observeUser streams for this id emit
        // it.
        val user = usersDao.getUser(id, true).await()
        userUpdatedListenerHolder.notifyListeners(user)
    }

    fun saveUser(user: User2): Completable {
        return usersDao.cacheUser(user)
            .doOnSuccess {
                userUpdatedListenerHolder.notifyListeners(it)
            }
            .ignoreElement()
    }

    /**
     * PublishSubject has no replay, so subscribers only see ticks sent after they subscribe.
     */
    private val userUpdatesSubject = PublishSubject.create<Unit>()

    suspend fun sendBlock(userId: String, source: ReportSource) {
        reactionsDao.blockUser(userId, source)
        feedUserUpdateHelper.emitChange(FeedUserChange.Reaction.Block(userId))
        userUpdatesSubject.onNext(Unit)
    }

    suspend fun sendDislike(userId: String) {
        reactionsDao.dislike(userId)
        feedUserUpdateHelper.emitChange(FeedUserChange.Reaction.Dislike(userId))
        userUpdatesSubject.onNext(Unit)
    }

    suspend fun sendLike(userId: String, superLike: Boolean) {
        // Super likes and simple likes emit different FeedUserChange types, and the feed change
        // follows only a successful DAO call.
        val chat: Chat? = if (superLike) {
            reactionsDao.sendSuperLikeSync(userId).also {
                feedUserUpdateHelper.emitChange(FeedUserChange.Like(userId, true))
            }
        } else {
            reactionsDao.sendLikeSync(userId).also {
                feedUserUpdateHelper.emitChange(FeedUserChange.Reaction.SimpleLike(userId))
            }
        }
        // A like may return a chat, and only a non-null one is stored.
        chat?.let { chatsDao.saveChat(it) }
        userUpdatesSubject.onNext(Unit)
    }


    fun addUserListener(listener: (User2) -> Unit) =
        userUpdatedListenerHolder.addListener(listener)

    fun getUser(id: String): User2? = usersDao.getCachedUser(id)

    suspend fun loadLikes(): LikesInfo {
       return likesDao.getLikesInfo()
    }

    fun loadUser(id: String): Single<User2> = usersDao.getUser(id)

    fun getUserUpdates(): Observable<Unit> = userUpdatesSubject

    fun removeUserListener(listener: (User2) -> Unit) =
        userUpdatedListenerHolder.removeListener(listener)

    suspend fun removeLikesBefore(date: Date) {
        likesDao.saveLikeSeenDate(date)
    }
}
