/*
 * Generic RPC response that only reports whether the call succeeded.
 */
package com.solvovia.sdk.rpc.domain

import com.solvovia.sdk.rpc.RPCResponse

data class BaseRPCResponse(
        val isSuccess: Boolean
) : RPCResponse
