/*
 * Implements CallsRepository on top of two Retrofit APIs, passing each raw Response through
 * ResponseHandler. The config values are read when a method is called, not when the result is
 * subscribed.
 */
package com.solvovia.sdk.communication.calls.data.rest

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.communication.calls.domain.CallsRepository
import com.solvovia.sdk.communication.calls.domain.model.CallCredentials
import com.solvovia.sdk.communication.messages.data.rest.MessagesApi
import io.reactivex.Completable
import io.reactivex.Single

internal class CallsRestRepository(
    private val soulConfig: SoulConfig,
    private val callsApi: CallsApi,
    private val messagesApi: MessagesApi,
    private val responseHandler: ResponseHandler
) : CallsRepository {

    override fun getCredentials(): Single<CallCredentials> = responseHandler.handle(
        callsApi.getCredentials(soulConfig.api.calls.credentials.version)
    )

    /**
     * ignoreElement drops the handled body, so callers see only completion or the handler's error.
     */
    override fun triggerCalls(): Completable = responseHandler.handle(
        messagesApi.triggerCalls(soulConfig.chatApiKey)
    ).ignoreElement()
}
