package com.solvovia.sdk.communication.calls.domain

import com.solvovia.sdk.communication.calls.domain.model.CallCredentials

import io.reactivex.a_2
import io.reactivex.b0_2

interface CallsRepository {
    /**
     * Both calls need the session state held by the implementing class.
     */
    fun getCredentials(): b0_2<CallCredentials>
    fun triggerCalls(): a_2
}
