/*
 * Creates the Retrofit service proxies for the REST interfaces. Each provider picks one of the
 * three Retrofit instances, and with it the OkHttp client and auth interceptor its calls go
 * through. AppApi, AuthApi and UsersApi are bound twice, once per secure flag, so their consumers
 * must name the Http qualifier to pick one. Every provider is scoped, so each proxy is created
 * once per component.
 */
package com.solvovia.sdk.common.di

import com.solvovia.sdk.app.data.rest.AppApi
import com.solvovia.sdk.auth.data.rest.AuthApi
import com.solvovia.sdk.blocks.data.rest.BlocksApi
import com.solvovia.sdk.common.data.ws.impl.centrifugo.rest.CentrifugoApi
import com.solvovia.sdk.communication.calls.data.rest.CallsApi
import com.solvovia.sdk.communication.chats.data.rest.ChatsApi
import com.solvovia.sdk.communication.contacts.data.rest.ContactsApi
import com.solvovia.sdk.communication.messages.data.rest.MessagesApi
import com.solvovia.sdk.events.data.rest.EventsApi
import com.solvovia.sdk.media.data.rest.MediaApi
import com.solvovia.sdk.purchases.data.rest.PurchasesApi
import com.solvovia.sdk.reactions.data.rest.ReactionsApi
import com.solvovia.sdk.users.data.rest.AnnouncementApi
import com.solvovia.sdk.users.data.rest.FeedApi
import com.solvovia.sdk.users.data.rest.GiftsApi
import com.solvovia.sdk.users.data.rest.UsersApi

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module
internal class RestApiModule {

    /**
     * Built on the unsecured Retrofit, so calls through this AppApi skip AuthInterceptor; the
     * secured variant below differs only in the Retrofit it uses, as do the AuthApi and UsersApi
     * pairs.
     */
    @SoulApiScope
    @Network.Http(secure = false)
    @Provides
    fun unsecuredAppApi(@Network.Http(secure = false) retrofit: Retrofit): AppApi =
        retrofit.create(AppApi::class.java)

    @SoulApiScope
    @Network.Http(secure = true)
    @Provides
    fun securedAppApi(@Network.Http(secure = true) retrofit: Retrofit): AppApi =
        retrofit.create(AppApi::class.java)

    @SoulApiScope
    @Network.Http(secure = false)
    @Provides
    fun unsecuredAuthApi(@Network.Http(secure = false) retrofit: Retrofit): AuthApi {
        return retrofit.create(AuthApi::class.java)
    }

    @SoulApiScope
    @Network.Http(secure = true)
    @Provides
    fun securedAuthApi(@Network.Http(secure = true) retrofit: Retrofit): AuthApi {
        return retrofit.create(AuthApi::class.java)
    }

    /**
     * This unqualified binding is built on the secured Retrofit, so consumers inject a plain
     * EventsApi. The same holds below for contacts, reactions, centrifugo, blocks, calls, chats,
     * media and purchases.
     */
    @SoulApiScope
    @Provides
    fun eventsApi(@Network.Http(secure = true) retrofit: Retrofit): EventsApi {
        return retrofit.create(EventsApi::class.java)
    }

    @Network.Http(secure = false)
    @Provides
    @SoulApiScope
    fun unsecuredUsersApi(@Network.Http(secure = false) retrofit: Retrofit): UsersApi {
        return retrofit.create(UsersApi::class.java)
    }

    @Network.Http(secure = true)
    @Provides
    @SoulApiScope
    fun securedUsersApi(@Network.Http(secure = true) retrofit: Retrofit): UsersApi {
        return retrofit.create(UsersApi::class.java)
    }

    @SoulApiScope
    @Provides
    fun contactsApi(@Network.Http(secure = true) retrofit: Retrofit): ContactsApi {
        return retrofit.create(ContactsApi::class.java)
    }

    @SoulApiScope
    @Provides
    fun reactionsApi(@Network.Http(secure = true) retrofit: Retrofit): ReactionsApi {
        return retrofit.create(ReactionsApi::class.java)
    }

    /**
     * Unlike the plain secured APIs, FeedApi is published under Http(secure = true), so an
     * injection site without that qualifier finds no FeedApi binding. AnnouncementApi and GiftsApi
     * below follow the same rule.
     */
    @Network.Http(secure = true)
    @SoulApiScope
    @Provides
    fun feedApi(@Network.Http(secure = true) retrofit: Retrofit): FeedApi {
        return retrofit.create(FeedApi::class.java)
    }

    @SoulApiScope
    @Provides
    fun centrifugoApi(@Network.Http(secure = true) retrofit: Retrofit): CentrifugoApi {
        return retrofit.create(CentrifugoApi::class.java)
    }

    @SoulApiScope
    @Provides
    fun blocksApi(@Network.Http(secure = true) retrofit: Retrofit): BlocksApi {
        return retrofit.create(BlocksApi::class.java)
    }

    @SoulApiScope
    @Provides
    fun callsApi(@Network.Http(secure = true) retrofit: Retrofit): CallsApi {
        return retrofit.create(CallsApi::class.java)
    }

    @SoulApiScope
    @Network.Http(secure = true)
    @Provides
    fun announcementApi(@Network.Http(secure = true) retrofit: Retrofit): AnnouncementApi {
        return retrofit.create(AnnouncementApi::class.java)
    }

    @Network.Http(secure = true)
    @SoulApiScope
    @Provides
    fun giftsApi(@Network.Http(secure = true) retrofit: Retrofit): GiftsApi {
        return retrofit.create(GiftsApi::class.java)
    }

    @SoulApiScope
    @Provides
    fun chatsApi(@Network.Http(secure = true) retrofit: Retrofit): ChatsApi {
        return retrofit.create(ChatsApi::class.java)
    }

    /**
     * This is the only API built on the chat Retrofit, so its requests go to soulConfig.chatHost
     * through ChatAuthInterceptor rather than AuthInterceptor.
     */
    @SoulApiScope
    @Provides
    fun messagesApi(@Network.Chat retrofit: Retrofit): MessagesApi {
        return retrofit.create(MessagesApi::class.java)
    }

    @SoulApiScope
    @Provides
    fun mediaApi(@Network.Http(secure = true) retrofit: Retrofit): MediaApi {
        return retrofit.create(MediaApi::class.java)
    }

    @SoulApiScope
    @Provides
    fun purchasesApi(@Network.Http(secure = true) retrofit: Retrofit): PurchasesApi {
        return retrofit.create(PurchasesApi::class.java)
    }
}
