/*
 * Defines the logging contract: leveled text messages plus a hook that receives SoulApiException
 * errors.
 */
package com.solvovia.sdk.common.domain

import com.solvovia.sdk.common.error.SoulApiException

public interface Logger {
    public fun i(tag: String, message: String)
    public fun v(tag: String, message: String)
    public fun w(tag: String, message: String)
    /**
     * Only message is required; tag, subTag and throwable default to null.
     */
    public fun e(	tag: String? = null,
           	subTag: String? = null,
        	message: String,
			throwable: Throwable? = null,
    )
    public fun d(tag: String, message: String)
    public fun httpError(error: SoulApiException)
}
