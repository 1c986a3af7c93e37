/*
 * Not a SoulException; keeps code, and the message reads "7 - text" for code 7 and message "text".
 */
package com.solvovia.sdk.common.error

class RPCProtocolException(val code: Int, message: String) : Exception("$code - $message")
