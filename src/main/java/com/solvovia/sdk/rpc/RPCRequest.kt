/*
 * Marker type for requests; T fixes the response type that send returns.
 */
package com.solvovia.sdk.rpc

interface RPCRequest<T : RPCResponse>
