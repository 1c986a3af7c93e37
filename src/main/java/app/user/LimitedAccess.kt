/*
 * Two-state flag for whether a user's access is restricted or granted.
 */
package app.user

sealed class LimitedAccess {
    object Restricted : LimitedAccess()

    object Granted : LimitedAccess()
}
