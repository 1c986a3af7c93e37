package com.solvovia.sdk.users.domain.model

/**
 * Users hold this as nullable, so an unknown gender is null rather than another constant.
 */
enum class Gender {
    MALE,
    FEMALE,
    NONBINARY
}
