package com.solvovia.sdk.blocks.domain.model

import com.solvovia.sdk.users.domain.model.User

import java.util.Date

/**
 * King-of-the-hill block state
 * @property kingTill - king till date
 * @property user - user info
 */
class Koth(
    val kingTill: Date?,
    val user: User?
)
