/*
 * Storage contract for drafts: observe one chat's draft, save several together.
 */
package com.solvovia.common.data.chats.source

import chat.DraftDto
import kotlinx.coroutines.flow.Flow

interface DraftsLocalSource {
    fun observeDraftEntity(chatId: String): Flow<DraftDto?>
    suspend fun saveDrafts(drafts: Array<DraftDto>)
}
