package app.di

import android.content.Context
import androidx.room.Room
import app.storage.UserPreferences
import com.solvovia.common.data.chats.source.ChatsLocalSource
import com.solvovia.common.data.chats.source.ChatsLocalSource2
import com.solvovia.common.data.messages.source.MessagesLocalSource
import com.solvovia.common.data.messages.source.PageMerger
import com.solvovia.hole.app.HoleDatabase
import javax.inject.Singleton
import app.audio.AudioLocalSource

internal class DatabaseModule {

    @Singleton
    fun provideMessagesLocalSource(
        database: HoleDatabase,
        userStorage: UserPreferences
    ): MessagesLocalSource {
        return database.messagesLocalSource.apply {
            setDependencies(
                userStorage = userStorage,
                messagesPageMerger = PageMerger()
            )
        }
    }

    /**
     * A different file name opens a different database file and leaves previously stored data
     * behind.
     */
    @Singleton
    fun provideHoleDatabase(context: Context): HoleDatabase =
        Room.databaseBuilder(
            context,
            HoleDatabase::class.java,
            "HoleDB.db"
        ).e()
            .build()

    @Singleton
    fun provideLocalCacheDao(database: HoleDatabase): AudioLocalSource =
        database.userDao

    @Singleton
    fun provideChatsLocalSource(database: HoleDatabase): ChatsLocalSource =
        database.chatsLocalSource

    @Singleton
    fun provideChatsLocalDao(database: HoleDatabase): ChatsLocalSource2 =
        database.chatsCache
}
