package com.solvovia.sdk.common.data.rest

/**
 * Body of a failed response: {"error": {"code": .., "alias": .., "userMessage": ..}}.
 */
class ErrorResponse : BaseResponse()
