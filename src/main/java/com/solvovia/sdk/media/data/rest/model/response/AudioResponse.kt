/*
 * Response wrapper whose only own field carries one raw audio item, on top of BaseResponse.
 */
package com.solvovia.sdk.media.data.rest.model.response

import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.media.data.rest.model.AudioRaw

internal class AudioResponse(val audio: AudioRaw) : BaseResponse()
