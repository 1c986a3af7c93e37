/*
 * Adapts DraftsLocalSource to DraftsDao, so callers see drafts as plain strings per chat rather
 * than DraftDto entities.
 */
package com.solvovia.common.data.chats.dao

import chat.DraftDto
import com.solvovia.common.data.chats.source.DraftsLocalSource
import app.di.domain.DraftsDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class DraftsLocalDao(
    private val localSource: DraftsLocalSource
) : DraftsDao {

    override fun observeDraft(chatId: String): Flow<String?> {
        return localSource
            .observeDraftEntity(chatId)
            .map { it?.draft }
    }

    override suspend fun saveDraft(chatId: String, draft: String?) {
        // Wraps the single draft in a one-element array; a null draft is saved as an entity with a
        // null text.
        localSource.saveDrafts(arrayOf(DraftDto(chatId, draft)))
    }
}
