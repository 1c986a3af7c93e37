/*
 * Response wrapper whose only own field carries one raw album, on top of BaseResponse.
 */
package com.solvovia.sdk.media.data.rest.model.response

import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.media.data.rest.model.AlbumRaw

internal class AlbumResponse(val album: AlbumRaw) : BaseResponse()
