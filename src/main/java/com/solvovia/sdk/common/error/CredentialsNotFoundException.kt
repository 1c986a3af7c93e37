/*
 * A SoulException with no cause or HTTP details; only its type informs.
 */
package com.solvovia.sdk.common.error

class CredentialsNotFoundException : SoulException()
