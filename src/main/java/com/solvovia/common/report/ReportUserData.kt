/*
 * Immutable holder for one report's chat, reason, gender combination and comment.
 */
package com.solvovia.common.report

import com.solvovia.common.user.GenderCombo

data class ReportUserData(
    val chatId: String,
    val chatChannel: String,
    val reason: String,
    val genderCombo: GenderCombo,
    val comment: String
)
