/*
 * Marker type for server-pushed events delivered through observeEvents.
 */
package com.solvovia.sdk.rpc

interface RPCEvent
