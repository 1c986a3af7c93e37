/*
 * Response wrapper whose only own field carries one raw photo, on top of BaseResponse.
 */
package com.solvovia.sdk.media.data.rest.model.response

import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.media.data.rest.model.PhotoRaw

internal class PhotoResponse(val photo: PhotoRaw) : BaseResponse()
