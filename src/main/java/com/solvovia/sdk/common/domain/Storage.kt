/*
 * Being a fun interface, a lambda can supply clear.
 */
package com.solvovia.sdk.common.domain

public fun interface Storage {
    public fun clear()
}
