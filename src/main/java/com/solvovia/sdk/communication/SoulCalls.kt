/*
 * Forwards call operations to CallsRepository inside defer, so the repository runs only on
 * subscription and again on each resubscription, and a thrown exception arrives as onError.
 */
package com.solvovia.sdk.communication

import com.solvovia.sdk.communication.calls.domain.CallsRepository
import com.solvovia.sdk.communication.calls.domain.model.CallCredentials

import io.reactivex.Completable
import io.reactivex.Single

class SoulCalls(private val callsRepository: CallsRepository) {

    fun getCredentials(): Single<CallCredentials> = Single.defer {
        callsRepository.getCredentials()
    }

    fun triggerCalls(): Completable = Completable.defer {
        callsRepository.triggerCalls()
    }
}
