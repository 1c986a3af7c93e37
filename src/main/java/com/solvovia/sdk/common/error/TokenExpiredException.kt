/*
 * A SoulException with no cause and no fields; only its type carries meaning.
 */
package com.solvovia.sdk.common.error

class TokenExpiredException : SoulException()
