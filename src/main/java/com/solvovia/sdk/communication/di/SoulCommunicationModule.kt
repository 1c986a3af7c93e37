/*
 * Dagger module that wires the communication feature, and every provider here carries
 * @SoulApiScope, so each binding is built once per scoped component and then shared. Two WebSocket
 * clients are told apart by @Named, and each one is wrapped in its own ConnectionRestorer. The raw
 * socket, its restorer and a HistoryRetriever feed WSMessagesSource, which in turn feeds the
 * messages repository. Each repository is wrapped in a facade, and SoulCommunication gathers the
 * four facades, so requesting it builds the whole chain.
 */
package com.solvovia.sdk.communication.di

import com.google.gson.Gson
import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.data.ws.WebSocket
import com.solvovia.sdk.common.data.ws.impl.raw.ConnectionRestorer
import com.solvovia.sdk.common.di.SoulApiScope
import com.solvovia.sdk.communication.SoulCalls
import com.solvovia.sdk.communication.SoulChats
import com.solvovia.sdk.communication.SoulCommunication
import com.solvovia.sdk.communication.SoulContacts
import com.solvovia.sdk.communication.SoulMessages
import com.solvovia.sdk.communication.calls.data.rest.CallsApi
import com.solvovia.sdk.communication.calls.data.rest.CallsRestRepository
import com.solvovia.sdk.communication.calls.domain.CallsRepository
import com.solvovia.sdk.communication.chats.data.ChatsRestRepository
import com.solvovia.sdk.communication.chats.data.rest.ChatsApi
import com.solvovia.sdk.communication.chats.domain.ChatsRepository
import com.solvovia.sdk.communication.contacts.data.rest.ContactsApi
import com.solvovia.sdk.communication.contacts.data.rest.ContactsRestRepository
import com.solvovia.sdk.communication.contacts.domain.ContactsRepository
import com.solvovia.sdk.communication.messages.data.SoulMessagesRepository
import com.solvovia.sdk.communication.messages.data.rest.MessagesApi
import com.solvovia.sdk.communication.messages.data.ws.HistoryRetriever
import com.solvovia.sdk.communication.messages.data.ws.WSMessagesSource
import com.solvovia.sdk.communication.messages.domain.MessageCreator
import com.solvovia.sdk.communication.messages.domain.MessagesRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
internal class SoulCommunicationModule {
    @SoulApiScope
    @Provides
    @Named("webSocketClientRaw")
    fun connectionRestorerRaw(
        @Named("webSocketClientRaw") webSocket: WebSocket
    ): ConnectionRestorer {
        // This provider matches the Centrifugo one below except for the label passed as the second
        // argument.
        return ConnectionRestorer(webSocket, "WS")
    }

    @SoulApiScope
    @Provides
    @Named("webSocketClientCentrifugo")
    fun connectionRestorerCentrifugo(
        @Named("webSocketClientCentrifugo") webSocket: WebSocket
    ): ConnectionRestorer {
        return ConnectionRestorer(webSocket, "RPC")
    }

    /**
     * The socket and the restorer are both requested with the raw qualifier, so the restorer
     * passed in is the one built above around that same socket binding.
     */
    @SoulApiScope
    @Provides
    fun wsMessagesSource(
        gson: Gson,
        authStorage: AuthDataStorage,
        @Named("webSocketClientRaw")
        webSocket: WebSocket,
        @Named("webSocketClientRaw")
        connectionRestorer: ConnectionRestorer,
        historyRetriever: HistoryRetriever
    ): WSMessagesSource {
        return WSMessagesSource(gson, authStorage, webSocket, connectionRestorer, historyRetriever)
    }

    /**
     * In this module HistoryRetriever is consumed only by wsMessagesSource, and it needs the REST
     * messages API alongside the auth storage.
     */
    @SoulApiScope
    @Provides
    fun historyRetriever(
        soulConfig: SoulConfig,
        messagesApi: MessagesApi,
        responseHandler: ResponseHandler,
        authStorage: AuthDataStorage
    ): HistoryRetriever {
        return HistoryRetriever(soulConfig, messagesApi, responseHandler, authStorage)
    }

    /**
     * MessagesRepository is bound to SoulMessagesRepository, so every caller of the interface,
     * soulMessages included, gets an instance built from both the REST messages API and the socket
     * source.
     */
    @SoulApiScope
    @Provides
    fun messagesRepository(
        soulConfig: SoulConfig,
        messagesApi: MessagesApi,
        responseHandler: ResponseHandler,
        wsSource: WSMessagesSource
    ): MessagesRepository {
        return SoulMessagesRepository(soulConfig, messagesApi, responseHandler, wsSource)
    }

    /**
     * ContactsRepository resolves to ContactsRestRepository, which takes no socket or auth
     * storage, unlike chatsRepository.
     */
    @SoulApiScope
    @Provides
    fun contactsRepository(
        soulConfig: SoulConfig,
        contactsApi: ContactsApi,
        responseHandler: ResponseHandler
    ): ContactsRepository {
        return ContactsRestRepository(soulConfig, contactsApi, responseHandler)
    }

    @SoulApiScope
    @Provides
    fun chatsRepository(
        soulConfig: SoulConfig,
        authStorage: AuthDataStorage,
        chatsApi: ChatsApi,
        responseHandler: ResponseHandler
    ): ChatsRepository {
        return ChatsRestRepository(soulConfig, authStorage, chatsApi, responseHandler)
    }

    /**
     * Calls also takes MessagesApi, so it draws on the same API binding as the messages providers.
     */
    @SoulApiScope
    @Provides
    fun callsRepository(
        soulConfig: SoulConfig,
        callsApi: CallsApi,
        messagesApi: MessagesApi,
        responseHandler: ResponseHandler
    ): CallsRepository {
        return CallsRestRepository(soulConfig, callsApi, messagesApi, responseHandler)
    }

    @SoulApiScope
    @Provides
    fun messageCreator(authStorage: AuthDataStorage): MessageCreator {
        return MessageCreator(authStorage)
    }

    /**
     * Each facade provider wraps exactly one repository interface, so changing an implementation
     * only touches the repository provider above.
     */
    @SoulApiScope
    @Provides
    fun soulContacts(contactsRepository: ContactsRepository): SoulContacts {
        return SoulContacts(contactsRepository)
    }

    @SoulApiScope
    @Provides
    fun soulChats(chatsRepository: ChatsRepository): SoulChats {
        return SoulChats(chatsRepository)
    }

    @SoulApiScope
    @Provides
    fun soulMessages(messageCreator: MessageCreator, messagesRepository: MessagesRepository): SoulMessages {
        return SoulMessages(messageCreator, messagesRepository)
    }

    @SoulApiScope
    @Provides
    fun soulCalls(callsRepository: CallsRepository): SoulCalls {
        return SoulCalls(callsRepository)
    }

    /**
     * This is the top-level aggregate; resolving it builds all four facades and, through them,
     * every repository, the message creator and the WebSocket message source.
     */
    @SoulApiScope
    @Provides
    fun soulCommunication(
        contacts: SoulContacts,
        chats: SoulChats,
        messages: SoulMessages,
        calls: SoulCalls
    ): SoulCommunication {
        return SoulCommunication(contacts, chats, messages, calls)
    }
}
