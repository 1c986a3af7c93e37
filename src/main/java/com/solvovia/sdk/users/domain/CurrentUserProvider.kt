package com.solvovia.sdk.users.domain

import com.solvovia.sdk.users.domain.model.CurrentUser

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class CurrentUserProvider {

    // `BehaviorSubject` will return the last value, when observed after some values were emitted.
    private var userPublisher = BehaviorSubject.create<CurrentUser>()

    var currentUser: CurrentUser? = null
        private set

    fun setCurrentUser(user: CurrentUser) {
        currentUser = user
        if (user != null) {
            userPublisher.onNext(user)
        }
    }

    fun hasCachedValue(): Boolean = currentUser != null

    /**
     * Provides only those user that differ from the previous,
     * except the first one.
     */
    fun observeCurrentUser(): Observable<CurrentUser> =
        userPublisher
            .distinctUntilChanged()

    /**
     * Completing the old subject ends its observers, and the fresh subject keeps new observers
     * from replaying the cleared user. Observables taken earlier stay bound to the completed
     * subject.
     */
    fun clearCurrentUser() {
        currentUser = null
        userPublisher.onComplete()
        userPublisher = BehaviorSubject.create<CurrentUser>()
    }
}
