package com.solvovia.common.util

import java.util.regex.Pattern

/**
 * Extracts urls from text
 */
fun extractUrls(text: String): List<String> {
    val containedUrls: MutableList<String> = ArrayList()
    val pattern = Pattern.compile(
        "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)",
        Pattern.CASE_INSENSITIVE
    )
    val m = pattern.matcher(text)
    // Matches are collected in order of appearance; no match gives an empty list.
    while (m.find()) {
        val urlStr = text.substring(m.start(0), m.end(0))
        containedUrls.add(urlStr)
    }

    return containedUrls
}

/**
 * Returns true if the text contains something that looks like a phone number
 */
fun isPhoneNumber(text: String): Boolean {
    // containsMatchIn searches anywhere in the text, so any 6 to 11 digits, spaces or dashes
    // count, e.g. "call 555 1234".
    return Regex("\\+?[\\d -]{6,11}").containsMatchIn(text)
}
