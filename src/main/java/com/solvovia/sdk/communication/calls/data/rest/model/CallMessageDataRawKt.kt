/*
 * Converts raw call message data into the domain CallMessageData. It maps the status string to a
 * CallStatus and turns null users into empty strings.
 */
@file:JvmName("CallMessageDataRawKt")

package com.solvovia.sdk.communication.calls.data.rest.model

import com.solvovia.sdk.common.domain.SoulLogger
import com.solvovia.sdk.communication.calls.domain.model.CallMessageData
import com.solvovia.sdk.communication.calls.domain.model.CallStatus

private fun mapToCallStatus(status: String) =
    when (status) {
        "disconnected" -> CallStatus.DISCONNECTED
        "failed" -> CallStatus.FAILED
        else -> {
            SoulLogger.e(
                tag = CallStatus::class.java.canonicalName + ": Unknown call status",
                message = "Unknown call status $status"
            )
            CallStatus.FAILED
        }
    }

internal fun CallMessageDataRaw.toCallMessageData() =
    CallMessageData(
        mapToCallStatus(status),
        from.orEmpty(),
        to.orEmpty(),
        duration
    )
