/*
 * An open IllegalStateException subtype that holds a permission string privately and sets no
 * message.
 */
package com.solvovia.common.util.permissions

open class PermissionDeniedForeverException(
    private val permission: String
) : IllegalStateException() {
}
