/*
 * Declares the Retrofit endpoints for chat messages. Each returns an RxJava Single that wraps a
 * Retrofit Response, so a non-2xx status arrives as a value the caller must check rather than as
 * an error. Every path starts with the apiKey segment, and all but triggerCalls then name a
 * channel. History, single and batch lookups yield MessageHistoryResponseItem, while deletes yield
 * the raw body.
 */
package com.solvovia.sdk.communication.messages.data.rest

import com.solvovia.sdk.common.data.DecimalTimestamp
import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.communication.messages.data.rest.model.request.DeleteMessageBody
import com.solvovia.sdk.communication.messages.data.rest.model.request.DeleteMessagesBody
import com.solvovia.sdk.communication.messages.data.rest.model.request.DeleteSeveralMessagesBody
import com.solvovia.sdk.communication.messages.data.rest.model.response.MessageHistoryResponseItem
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Path
import retrofit2.http.Query

public interface MessagesApi {
    /**
     * Retrofit leaves out any query parameter passed as null, so callers set only the bounds they
     * need: limit and offset, or a before or after bound given as a timestamp, an id or a message
     * id.
     */
    @GET("/{apiKey}/v1/chat/{channelName}/history")
    public fun getHistory(
        @Path("apiKey") apiKey: String,
        @Path("channelName") channelName: String,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("before") before: DecimalTimestamp?,
        @Query("before_id") beforeMessageId: String?,
        @Query("before_message_id") beforeMessageCursorId: String?,
        @Query("after") after: DecimalTimestamp?,
        @Query("after_id") afterMessageId: String?,
        @Query("after_message_id") afterMessageCursorId: String?
    ): Single<Response<List<MessageHistoryResponseItem>>>

    @GET("/{apiKey}/v1/chat/{channelName}/messages/{messageId}")
    public fun getMessage(
        @Path("apiKey") apiKey: String,
        @Path("channelName") channelName: String,
        @Path("messageId") id: String
    ): Single<Response<MessageHistoryResponseItem>>

    @HTTP(method = "DELETE", path = "/{apiKey}/v1/chat/{channelName}/messages/{messageId}", hasBody = true)
    public fun deleteMessage(
        @Path("apiKey") apiKey: String,
        @Path("channelName") channelName: String,
        @Path("messageId") messageId: String,
        @Body body: DeleteMessageBody
    ): Single<Response<ResponseBody>>

    @HTTP(method = "DELETE", path = "/{apiKey}/v1/chat/{channelName}/messages", hasBody = true)
    public fun deleteMessages(
        @Path("apiKey") apiKey: String,
        @Path("channelName") channelName: String,
        @Body body: DeleteMessagesBody
    ): Single<Response<ResponseBody>>

    /**
     * Has the same path and method as the previous overload, and Kotlin picks between them by body
     * type, so this one sends a list of ids instead of a date.
     */
    @HTTP(method = "DELETE", path = "/{apiKey}/v1/chat/{channelName}/messages", hasBody = true)
    public fun deleteMessages(
        @Path("apiKey") apiKey: String,
        @Path("channelName") channelName: String,
        @Body body: DeleteSeveralMessagesBody
    ): Single<Response<ResponseBody>>

    @GET("/{apiKey}/v1/chat/{channelName}/messages")
    public fun getMessages(
        @Path("apiKey") apiKey: String,
        @Path("channelName") channelName: String,
        @Query("ids") ids: String?
    ): Single<Response<Map<String, MessageHistoryResponseItem>>>

    @GET("/{apiKey}/v1/chat-calls-answer")
    public fun triggerCalls(
        @Path("apiKey") apiKey: String
    ): Single<Response<BaseResponse>>
}
