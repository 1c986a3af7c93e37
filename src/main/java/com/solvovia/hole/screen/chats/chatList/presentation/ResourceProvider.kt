/*
 * Wraps an Android Context; it declares no members here.
 */
package com.solvovia.hole.screen.chats.chatList.presentation

import android.content.Context

class ResourceProvider(private val context: Context)
