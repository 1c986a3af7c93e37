/*
 * Marker type for the results that send returns for a request.
 */
package com.solvovia.sdk.rpc

interface RPCResponse
