/*
 * Builds display strings for a City: a flag emoji from its two-letter country code, and a name
 * that adds the region only for US cities.
 */
package com.solvovia.common.util

import android.annotation.SuppressLint
import com.solvovia.sdk.common.domain.model.City
import java.util.Locale

// Maps a two-letter country code to its pair of regional indicator symbols
@SuppressLint("DefaultLocale")
fun City.getFlagEmoji(): String? {
    val countryCode = region.country.code.toUpperCase()

    return if (countryCode.length == 2 &&
        countryCode[0].isLetter() &&
        countryCode[1].isLetter()
    ) {
        // Offsets each letter from 'A' into the regional indicator block; e.g. 'F' (0x46) gives
        // 0x46 - 0x41 + 0x1F1E6 = 0x1F1EB.
        String(Character.toChars(Character.codePointAt(countryCode, 0) - 0x41 + 0x1F1E6)) +
                String(Character.toChars(Character.codePointAt(countryCode, 1) - 0x41 + 0x1F1E6))
    } else {
        null
    }
}

fun City.formatCityName(): String {
    val emoji = getFlagEmoji()
    return if (region.country.code == Locale.US.country) {
        String.format("%s, %s %s", name, region.name, emoji)
    } else {
        String.format("%s %s", name, emoji)
    }
}
