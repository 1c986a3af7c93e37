/*
 * Picks a random entry from the announcement_emojis string array on every call; an empty array
 * would throw.
 */
package com.solvovia.hole.app

import com.solvovia.hole.R
import android.content.Context
import gender.codes.DefaultAnnouncementProvider

class AnnouncementEmojiProvider(private val ctx: Context) : DefaultAnnouncementProvider {
    override fun provideText(): String = ctx.resources.getStringArray(
        R.array.announcement_emojis
    ).random()
}
