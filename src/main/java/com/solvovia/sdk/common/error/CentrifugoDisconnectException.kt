package com.solvovia.sdk.common.error

import io.github.centrifugal.centrifuge.DisconnectedEvent

/**
 * The message joins the disconnect reason and code; the event stays available.
 */
class CentrifugoDisconnectException(val event: DisconnectedEvent) :
    Exception("${event.reason}, code = ${event.code}")
