package com.solvovia.common.util

import android.util.Patterns
import java.util.regex.Pattern

/**
 * The web address pattern that message texts are scanned with.
 */
object LinkPatterns {
    val pattern: Pattern = Patterns.WEB_URL
}
