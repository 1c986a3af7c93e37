/*
 * A data-free singleton RPCEvent, so every use is the same instance.
 */
package com.solvovia.sdk.rpc.domain

import com.solvovia.sdk.rpc.RPCEvent

object RPCUnknownEvent : RPCEvent
