/*
 * Three app visibility states published by the activity lifecycle tracker.
 */
package com.solvovia.common.util

enum class AppVisibility {
    VISIBLE, PAUSED, INVISIBLE
}
