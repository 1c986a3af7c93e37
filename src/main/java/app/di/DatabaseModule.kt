/*
 * Dagger module that opens one Room database and exposes its local sources as singletons. Every
 * source below comes from that same HoleDatabase instance, so all of them share one file and one
 * connection pool.
 */
package app.di

import android.content.Context
import androidx.room.Room
import app.storage.UserPreferences
import com.solvovia.common.data.chats.source.ChatsLocalSource
import com.solvovia.common.data.chats.source.DraftsLocalSource
import com.solvovia.common.data.messages.source.MessagesLocalSource
import com.solvovia.common.data.messages.source.PageMerger
import com.solvovia.hole.app.HoleDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import audio.AudioLocalSource

@Module
internal class DatabaseModule {

    @Provides
    @Singleton
    fun provideMessagesLocalSource(
        database: HoleDatabase,
        userStorage: UserPreferences
    ): MessagesLocalSource {
        // The messages source comes from the database instead of a constructor, so setDependencies
        // adds the preferences and a new PageMerger before the single instance is handed out.
        return database.getMessagesLocalSource().apply {
            setDependencies(
                userStorage = userStorage,
                pageMerger = PageMerger()
            )
        }
    }

    @Provides
    @Singleton
    fun provideHoleDatabase(context: Context): HoleDatabase =
        Room.databaseBuilder(
            context,
            HoleDatabase::class.java,
            "HoleDB.db"
        ).fallbackToDestructiveMigration()
            .build()

    /**
     * The AudioLocalSource binding is whatever getUserDao returns.
     */
    @Provides
    @Singleton
    fun provideLocalCacheDao(database: HoleDatabase): AudioLocalSource =
        database.getUserDao()

    @Provides
    @Singleton
    fun provideChatsLocalSource(database: HoleDatabase): ChatsLocalSource =
        database.getChatsLocalSource()

    @Provides
    @Singleton
    fun provideChatsLocalDao(database: HoleDatabase): DraftsLocalSource =
        database.getChatsCache()
}
