/*
 * Builds, as Dagger singletons, the chat, draft, typing and message data objects, wiring local
 * sources to remote sources taken from the SDK's communication API. MessagesRemoteSource is
 * provided here and injected into both the chats DAO and the messages repository, so within the
 * singleton scope they share one instance. Chat state storage sits on the app's default shared
 * preferences.
 */
package com.solvovia.common.data.chats

import android.content.Context
import android.preference.PreferenceManager
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.data.chats.dao.ChatsLocalRestDao
import com.solvovia.common.data.chats.dao.DraftsLocalDao
import com.solvovia.common.data.chats.source.ChatsLocalSource
import com.solvovia.common.data.chats.source.ChatsRemoteSource
import com.solvovia.common.data.chats.source.DraftsLocalSource
import com.solvovia.common.data.messages.dao.MessagesLocalRestDao
import com.solvovia.common.data.messages.source.MessagesLocalSource
import com.solvovia.common.data.messages.source.MessagesRemoteSource
import com.solvovia.common.data.users.users.UsersDao
import com.solvovia.common.domain.messages.helpers.TypingManager
import com.solvovia.sdk.SoulSdk
import app.di.domain.ChatsDao
import app.di.domain.DraftsDao
import app.messages.MessagesRepository2
import chat.state.ChatStateStorage
import chat.state.SharedPreferencesChatStateStorage
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ChatsModule {

    @Singleton
    @Provides
    fun provideChatsDao(
        sdk: SoulSdk,
        localSource: ChatsLocalSource,
        messagesLocalSource: MessagesLocalSource,
        messagesRemoteSource: MessagesRemoteSource,
        usersDao: UsersDao
    ): ChatsDao {
        val soulApi = sdk.communication
        // The remote source is built here rather than taken from the graph, so this DAO gets its
        // own instance wrapping the SDK chats API.
        val remoteRepository = ChatsRemoteSource(soulApi.chats)
        // The DAO receives both message sources and the users DAO alongside the chat sources, so
        // chat operations can reach message and user data.
        return ChatsLocalRestDao(
            remoteRepository,
            localSource,
            messagesLocalSource,
            messagesRemoteSource,
            usersDao
        )
    }

    @Singleton
    @Provides
    fun provideTypingManager(
        sdk: SoulSdk,
        workers: RxWorkers
    ): TypingManager {
        val api = sdk.communication
        // Typing events go out through the SDK's message creator, scheduled with the injected
        // workers.
        return TypingManager(api.messages.messageCreator, workers)
    }

    @Singleton
    @Provides
    fun provideSettingsStorage(context: Context): ChatStateStorage {
        // Uses the default preferences file, so any key this storage writes sits beside other code
        // that uses the same file.
        return SharedPreferencesChatStateStorage(
            PreferenceManager.getDefaultSharedPreferences(context)
        )
    }

    @Singleton
    @Provides
    fun provideDraftsDao(localSource: DraftsLocalSource): DraftsDao {
        return DraftsLocalDao(localSource)
    }

    @Singleton
    @Provides
    fun provideMessagesDao(
        remoteSource: MessagesRemoteSource,
        localSource: MessagesLocalSource,
        chatsLocalSource: ChatsLocalSource
    ): MessagesRepository2 {
        // The concrete DAO is exposed under the MessagesRepository2 type and also gets the chats
        // local source.
        return MessagesLocalRestDao(remoteSource, localSource, chatsLocalSource)
    }

    @Singleton
    @Provides
    fun provideMessagesRemoteSource(
        sdk: SoulSdk
    ): MessagesRemoteSource {
        return MessagesRemoteSource(sdk.communication.messages)
    }
}
