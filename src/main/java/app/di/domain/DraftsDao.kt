/*
 * Keeps draft text per chat id, as a nullable flow and a nullable save.
 */
package app.di.domain

import kotlinx.coroutines.flow.Flow

interface DraftsDao {

    fun observeDraft(chatId: String): Flow<String?>

    suspend fun saveDraft(chatId: String, draft: String?)
}
