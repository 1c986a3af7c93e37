/*
 * Like TokenExpiredException: no cause, no fields, identified solely by type.
 */
package com.solvovia.sdk.common.error

class TokenNotFoundException : SoulException()
