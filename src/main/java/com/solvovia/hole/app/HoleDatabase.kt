/*
 * An abstract Room database whose four accessors return the local sources for audio, chats, drafts
 * and messages. The concrete subclass supplies their implementations.
 */
package com.solvovia.hole.app

import androidx.room.RoomDatabase
import com.solvovia.common.data.chats.source.ChatsLocalSource
import com.solvovia.common.data.chats.source.DraftsLocalSource
import com.solvovia.common.data.messages.source.MessagesLocalSource
import audio.AudioLocalSource

abstract class HoleDatabase : RoomDatabase() {

    companion object {}

    /**
     * The return type is AudioLocalSource despite the method name.
     */
    abstract fun getUserDao(): AudioLocalSource
    abstract fun getChatsLocalSource(): ChatsLocalSource
    abstract fun getChatsCache(): DraftsLocalSource
    abstract fun getMessagesLocalSource(): MessagesLocalSource
}
