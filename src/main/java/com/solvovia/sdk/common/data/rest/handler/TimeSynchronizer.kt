/*
 * Copies the server time from a response into SoulDateProvider as an offset from the local clock.
 */
package com.solvovia.sdk.common.data.rest.handler

import com.solvovia.sdk.common.data.SoulDateProvider
import com.solvovia.sdk.common.data.rest.BaseResponse

class TimeSynchronizer {

    fun synchronizeTime(response: BaseResponse?) {
        val serverTime = response?.additionalInfo?.serverTime ?: return
        if (serverTime.time == 0L) return

        val date = SoulDateProvider
        // A server time of 5000 ms and a local time of 4200 ms give an offset of 800.
        date.serverTimeDiff = serverTime.time - date.localMillis()
    }
}
