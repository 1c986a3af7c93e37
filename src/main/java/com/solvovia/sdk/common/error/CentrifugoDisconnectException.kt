package com.solvovia.sdk.common.error

import centrifugo.CentrifugoDisconnectEvent

/**
 * The message joins the disconnect reason and reconnect flag; the event stays available.
 */
class CentrifugoDisconnectException(val event: CentrifugoDisconnectEvent) :
    Exception("${event.reason()}, reconnect = ${event.reconnect()}")
