/*
 * Two take-down states. User keeps this nullable, so a user in neither state holds null.
 */
package com.solvovia.sdk.users.domain.model

public enum class TakeDownState {
    FROZEN,
    BANNED
}
