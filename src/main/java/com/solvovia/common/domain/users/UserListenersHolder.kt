/*
 * Holds user-update callbacks in a copy-on-write list, so each notify pass iterates a snapshot
 * unaffected by concurrent adds or removes.
 */
package com.solvovia.common.domain.users

import users.model.User2
import java.util.concurrent.CopyOnWriteArrayList

class UserListenersHolder {
    private val listeners = CopyOnWriteArrayList<(User2) -> Unit>()

    fun notifyListeners(user: User2) {
        listeners.forEach { it.invoke(user) }
    }

    fun addListener(listener: (User2) -> Unit) = listeners.add(listener)

    fun removeListener(listener: (User2) -> Unit) = listeners.remove(listener)
}
