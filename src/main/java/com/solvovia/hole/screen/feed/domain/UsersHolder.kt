/*
 * Holds the feed's users in two insertion-ordered maps, one for visible users and one for
 * held-back new ones. It publishes a snapshot of the visible users with a reach-end flag, and the
 * held-back count, as state flows. Every mutator takes one mutex, so map updates and emissions
 * happen in order, and all but clear also switch to Dispatchers.IO. addUsers writes pages
 * directly, addNewUsers holds back unseen users once the list is non-empty, and attachHiddenToTop
 * moves the held-back users to the front.
 */
package com.solvovia.hole.screen.feed.domain

import com.solvovia.sdk.users.domain.model.feed.FeedUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import feed.FeedUserChange
import feed.FeedUserChangeApplier
import logging.Logger2

/**
 * showHidden goes to FeedUserChangeApplier.isVisible for every incoming user, so it decides which
 * users are dropped instead of stored.
 */
class UsersHolder(private val showHidden: Boolean) {

    private val mutex = Mutex()

    /**
     * Last flag given to addUsers, re-emitted with every snapshot and reset to false only by
     * clear.
     */
    private var reachEnd = false
    private val usersState = MutableStateFlow(false to mapOf<String, FeedUser>())
    /**
     * Counts held-back users only; two unseen arrivals in addNewUsers over a non-empty list make
     * it 2.
     */
    private val usersCount = MutableStateFlow(0)

    private val hiddenUsers = LinkedHashMap<String, FeedUser>()
    /**
     * Insertion order is the published display order, and re-putting an existing key keeps its
     * position.
     */
    private val users = LinkedHashMap<String, FeedUser>()

    // Invisible users are dropped; unknown users arriving while waitForChanges is set are held back as hidden.
    private fun applyUsers(new: List<FeedUser>, waitForChanges: Boolean) {
        new.forEach {
            val id = it.id
            when {
                !FeedUserChangeApplier.isVisible(it, showHidden) -> {
                    users.remove(id)
                    // Removing from both maps makes a user that turned invisible vanish wherever
                    // it was held.
                    hiddenUsers.remove(id)
                }
                // Users already visible fall to the else branch and are updated in place.
                waitForChanges && !users.containsKey(id) -> {
                    hiddenUsers[id] = it
                }
                else -> {
                    users[id] = it
                }
            }
        }
        // Emits once per batch, not once per user.
        usersState.value = reachEnd to snapshotUsers()
        usersCount.value = hiddenUsers.size
    }

    suspend fun addUsers(newUsers: List<FeedUser>, reachEnd: Boolean) {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                Logger2.log("addUsers ${newUsers.size} reachEnd=$reachEnd")

                newUsers.logUsers()

                // Stored before applyUsers so the emitted snapshot already carries the new flag.
                this@UsersHolder.reachEnd = reachEnd
                applyUsers(newUsers, false)
            }
        }
    }

    suspend fun addNewUsers(newUsers: List<FeedUser>) {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                Logger2.log("addNewUsers ${newUsers.size}")

                newUsers.logUsers()

                // On an empty list nothing is held back, so the first arrivals show at once;
                // afterwards unseen users wait for attachHiddenToTop.
                applyUsers(newUsers, users.isNotEmpty())
            }
        }
    }

    suspend fun attachHiddenToTop() {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                Logger2.log("attachNewToTop")
                val updated = LinkedHashMap<String, FeedUser>()
                // Held-back users go first in arrival order: hidden [c, d] and visible [a, b] give
                // [c, d, a, b]; an id in both keeps its front position.
                updated.putAll(hiddenUsers.values.associateBy { it.id })
                users.forEach { (key, value) ->
                    if (!updated.containsKey(key)) {
                        updated[key] = value
                    }
                }
                // Rebuilding through clear and putAll resets the order; putting into users
                // directly would keep the old positions.
                users.clear()
                users.putAll(updated)
                hiddenUsers.clear()
                usersCount.value = hiddenUsers.size
                usersState.value = reachEnd to snapshotUsers()
            }
        }
    }

    suspend fun clear() {
        Logger2.log("clear")
        mutex.withLock {
            hiddenUsers.clear()
            users.clear()
            reachEnd = false
            usersState.value = false to mapOf()
            usersCount.value = 0
        }
    }

    suspend fun onUserChange(update: FeedUserChange) {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                Logger2.log("onUserChange $update")

                (hiddenUsers[update.userId] ?: users[update.userId])?.let {
                    val user = FeedUserChangeApplier.apply(it, update)

                    applyUsers(listOf(user), true)
                    // For an id in both maps, applyUsers updated only the visible copy, so the
                    // held-back copy is refreshed here.
                    if (hiddenUsers.containsKey(user.id)) {
                        hiddenUsers[user.id] = user
                    }
                }
            }
        }
    }

    /**
     * Copies the map so later mutations cannot alter a value already emitted.
     */
    private fun snapshotUsers() = users.toMap()

    private fun List<FeedUser>.logUsers() {
        forEach { Logger2.log(it.toString()) }
    }

    val usersFlow: Flow<Pair<Boolean, Map<String, FeedUser>>> get() = usersState

    val usersCountFlow: Flow<Int> get() = usersCount
}
