/*
 * Each request object fixes its response type through the type parameter. Starting a session
 * returns StartSessionResponse, and the state query returns GetStateResponse. The other four
 * requests return BaseRPCResponse.
 */
package com.solvovia.sdk.rpc.domain

import com.solvovia.sdk.rpc.RPCRequest
import com.solvovia.sdk.rpc.RPCResponse

sealed class RPCRandomChatRequest<T : RPCResponse> : RPCRequest<T> {
    object StartSessionRequest : RPCRandomChatRequest<RPCRandomChatResponse.StartSessionResponse>()
    object EndSessionRequest : RPCRandomChatRequest<BaseRPCResponse>()
    object TerminateChatRequest : RPCRandomChatRequest<BaseRPCResponse>()
    object SwitchChatRequest : RPCRandomChatRequest<BaseRPCResponse>()
    object GetStateRequest : RPCRandomChatRequest<RPCRandomChatResponse.GetStateResponse>()
    object PingRequest : RPCRandomChatRequest<BaseRPCResponse>()
}
