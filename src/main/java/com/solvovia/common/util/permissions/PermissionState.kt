/*
 * Three results a permission check can report: granted, denied, denied forever.
 */
package com.solvovia.common.util.permissions

enum class PermissionState {
    GRANTED,
    DENIED,
    DENIED_FOREVER
}
