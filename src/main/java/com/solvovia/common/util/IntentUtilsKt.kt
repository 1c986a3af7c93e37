/*
 * Assigns the clear-task and new-task flags to an intent, replacing any flags it had.
 */
package com.solvovia.common.util

import android.content.Intent

fun Intent.withClearTaskFlags(): Intent = apply {
    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
}
