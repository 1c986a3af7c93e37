/*
 * Declares the calls contract: fetching call credentials as a Single and triggering calls as a
 * Completable.
 */
package com.solvovia.sdk.communication.calls.domain

import com.solvovia.sdk.communication.calls.domain.model.CallCredentials

import io.reactivex.Completable
import io.reactivex.Single

interface CallsRepository {
    fun getCredentials(): Single<CallCredentials>
    fun triggerCalls(): Completable
}
