/*
 * Two user-info variants, each wrapping one nullable value: a height or a date of birth in
 * seconds.
 */
package com.solvovia.sdk.users.domain.model

public sealed class UserInfo {
    public data class Height(val height: Int?) : UserInfo()
    public data class DateOfBirth(val dateInSeconds: Long?) : UserInfo()
}
