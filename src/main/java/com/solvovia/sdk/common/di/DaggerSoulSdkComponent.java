/*
 * Wires the SDK's services together with Dagger providers and returns the assembled SoulSdk object
 * from soulSdk(). A nested builder collects four runtime inputs: an Android context, the SDK
 * config, the auth storage and a device id provider. The constructor then runs initialize and
 * initialize2, which turn each module binding into a Provider stored in a field, passing earlier
 * fields into later factories. Most providers are wrapped in DoubleCheck, so each of those objects
 * is created at most once per component, on its first get(), and then shared by every consumer.
 * Wiring only links factories, and objects are built when get() calls start from soulSdk().
 */
package com.solvovia.sdk.common.di;

import android.content.Context;

import com.google.gson.Gson;
import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.SoulSdk;
import com.solvovia.sdk.app.SoulApplication;
import com.solvovia.sdk.app.data.rest.AppApi;
import com.solvovia.sdk.app.di.SoulApplicationModule;
import com.solvovia.sdk.app.di.SoulApplicationModule_ApplicationRepositoryFactory;
import com.solvovia.sdk.app.di.SoulApplicationModule_SoulApplicationFactory;
import com.solvovia.sdk.app.domain.ApplicationRepository;
import com.solvovia.sdk.auth.SoulAuth;
import com.solvovia.sdk.auth.data.AuthDataStorage;
import com.solvovia.sdk.auth.data.rest.AuthApi;
import com.solvovia.sdk.auth.data.rest.interceptors.AuthInterceptor;
import com.solvovia.sdk.auth.data.rest.interceptors.ChatAuthInterceptor;
import com.solvovia.sdk.auth.data.rest.interceptors.DeviceData;
import com.solvovia.sdk.auth.data.rest.interceptors.HmacBuilder;
import com.solvovia.sdk.auth.data.rest.interceptors.TimeoutInterceptor;
import com.solvovia.sdk.auth.data.rest.interceptors.UserAgentBuilder;
import com.solvovia.sdk.auth.data.rest.interceptors.UserAgentInterceptor;
import com.solvovia.sdk.auth.di.AuthenticatorsModule;
import com.solvovia.sdk.auth.di.AuthenticatorsModule_EmailAuthenticatorLazyFactory;
import com.solvovia.sdk.auth.di.AuthenticatorsModule_FacebookAuthenticatorLazyFactory;
import com.solvovia.sdk.auth.di.AuthenticatorsModule_GoogleAuthenticatorLazyFactory;
import com.solvovia.sdk.auth.di.AuthenticatorsModule_HuaweiAuthenticatorLazyFactory;
import com.solvovia.sdk.auth.di.AuthenticatorsModule_LoginAuthenticatorFactory;
import com.solvovia.sdk.auth.di.AuthenticatorsModule_PhoneAuthenticatorLazyFactory;
import com.solvovia.sdk.auth.di.SoulAuthModule;
import com.solvovia.sdk.auth.di.SoulAuthModule_AuthStateProviderFactory;
import com.solvovia.sdk.auth.di.SoulAuthModule_AuthenticatorFactoryFactory;
import com.solvovia.sdk.auth.di.SoulAuthModule_SoulAuthFactory;
import com.solvovia.sdk.auth.domain.AuthStateProvider;
import com.solvovia.sdk.auth.domain.TokenRefresher;
import com.solvovia.sdk.auth.domain.authenticator.AuthenticatorProvider;
import com.solvovia.sdk.auth.domain.authenticator.SoulAuthenticator;
import com.solvovia.sdk.auth.domain.model.CredentialsType;
import com.solvovia.sdk.blocks.SoulBlocks;
import com.solvovia.sdk.blocks.data.rest.BlocksApi;
import com.solvovia.sdk.blocks.di.SoulBlocksModule;
import com.solvovia.sdk.blocks.di.SoulBlocksModule_BlockKothFactory;
import com.solvovia.sdk.blocks.di.SoulBlocksModule_BlocksRepositoryFactory;
import com.solvovia.sdk.blocks.di.SoulBlocksModule_SoulBlocksFactory;
import com.solvovia.sdk.blocks.domain.BlocksRepository;
import com.solvovia.sdk.blocks.domain.SoulBlockKoth;
import com.solvovia.sdk.common.data.NetworkStateProvider;
import com.solvovia.sdk.common.data.rest.LoggingInterceptor;
import com.solvovia.sdk.common.data.rest.handler.ErrorHandler;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.common.data.rest.handler.TimeSynchronizer;
import com.solvovia.sdk.common.data.ws.WebSocket;
import com.solvovia.sdk.common.data.ws.impl.centrifugo.rest.CentrifugoApi;
import com.solvovia.sdk.common.data.ws.impl.raw.ConnectionRestorer;
import com.solvovia.sdk.common.data.ws.impl.raw.WebSocketConnectionRequestBuilder;
import com.solvovia.sdk.common.domain.DeviceIdProvider;
import com.solvovia.sdk.common.domain.SoulSdkCoroutineScope;
import com.solvovia.sdk.communication.SoulCalls;
import com.solvovia.sdk.communication.SoulChats;
import com.solvovia.sdk.communication.SoulCommunication;
import com.solvovia.sdk.communication.SoulContacts;
import com.solvovia.sdk.communication.SoulMessages;
import com.solvovia.sdk.communication.calls.data.rest.CallsApi;
import com.solvovia.sdk.communication.calls.domain.CallsRepository;
import com.solvovia.sdk.communication.chats.data.rest.ChatsApi;
import com.solvovia.sdk.communication.chats.domain.ChatsRepository;
import com.solvovia.sdk.communication.contacts.data.rest.ContactsApi;
import com.solvovia.sdk.communication.contacts.domain.ContactsRepository;
import com.solvovia.sdk.communication.di.SoulCommunicationModule;
import com.solvovia.sdk.communication.di.SoulCommunicationModule_CallsRepositoryFactory;
import com.solvovia.sdk.communication.di.SoulCommunicationModule_ChatsRepositoryFactory;
import com.solvovia.sdk.communication.di.SoulCommunicationModule_ConnectionRestorerCentrifugoFactory;
import com.solvovia.sdk.communication.di.SoulCommunicationModule_ConnectionRestorerRawFactory;
import com.solvovia.sdk.communication.di.SoulCommunicationModule_ContactsRepositoryFactory;
import com.solvovia.sdk.communication.di.SoulCommunicationModule_HistoryRetrieverFactory;
import com.solvovia.sdk.communication.di.SoulCommunicationModule_MessageCreatorFactory;
import com.solvovia.sdk.communication.di.SoulCommunicationModule_MessagesRepositoryFactory;
import com.solvovia.sdk.communication.di.SoulCommunicationModule_SoulCallsFactory;
import com.solvovia.sdk.communication.di.SoulCommunicationModule_SoulChatsFactory;
import com.solvovia.sdk.communication.di.SoulCommunicationModule_SoulCommunicationFactory;
import com.solvovia.sdk.communication.di.SoulCommunicationModule_SoulContactsFactory;
import com.solvovia.sdk.communication.di.SoulCommunicationModule_SoulMessagesFactory;
import com.solvovia.sdk.communication.di.SoulCommunicationModule_WsMessagesSourceFactory;
import com.solvovia.sdk.communication.messages.data.rest.MessagesApi;
import com.solvovia.sdk.communication.messages.data.ws.HistoryRetriever;
import com.solvovia.sdk.communication.messages.data.ws.WSMessagesSource;
import com.solvovia.sdk.communication.messages.domain.MessageCreator;
import com.solvovia.sdk.communication.messages.domain.MessagesRepository;
import com.solvovia.sdk.events.SoulEvents;
import com.solvovia.sdk.events.data.rest.EventsApi;
import com.solvovia.sdk.events.di.SoulEventsModule;
import com.solvovia.sdk.events.di.SoulEventsModule_EventsRepositoryFactory;
import com.solvovia.sdk.events.di.SoulEventsModule_RpcClientFactory;
import com.solvovia.sdk.events.di.SoulEventsModule_SoulEventsFactory;
import com.solvovia.sdk.events.domain.EventsRepository;
import com.solvovia.sdk.media.FilesDownloader;
import com.solvovia.sdk.media.SoulAlbums;
import com.solvovia.sdk.media.SoulAudio;
import com.solvovia.sdk.media.SoulMedia;
import com.solvovia.sdk.media.SoulPhotos;
import com.solvovia.sdk.media.data.rest.MediaApi;
import com.solvovia.sdk.media.di.SoulMediaModule;
import com.solvovia.sdk.media.di.SoulMediaModule_FilesDownloaderFactory;
import com.solvovia.sdk.media.di.SoulMediaModule_MediaRepositoryFactory;
import com.solvovia.sdk.media.di.SoulMediaModule_SoulAlbumsFactory;
import com.solvovia.sdk.media.di.SoulMediaModule_SoulAudioFactory;
import com.solvovia.sdk.media.di.SoulMediaModule_SoulMediaFactory;
import com.solvovia.sdk.media.di.SoulMediaModule_SoulPhotosFactory;
import com.solvovia.sdk.media.domain.MediaRepository;
import com.solvovia.sdk.purchases.SoulPurchases;
import com.solvovia.sdk.purchases.data.rest.PurchasesApi;
import com.solvovia.sdk.purchases.di.SoulPurchasesModule;
import com.solvovia.sdk.purchases.di.SoulPurchasesModule_PurchasesRepositoryFactory;
import com.solvovia.sdk.purchases.di.SoulPurchasesModule_SoulPurchasesFactory;
import com.solvovia.sdk.purchases.domain.PurchasesRepository;
import com.solvovia.sdk.reactions.SoulReactions;
import com.solvovia.sdk.reactions.data.rest.ReactionsApi;
import com.solvovia.sdk.reactions.di.SoulReactionsModule;
import com.solvovia.sdk.reactions.di.SoulReactionsModule_ReactionsRepositoryFactory;
import com.solvovia.sdk.reactions.di.SoulReactionsModule_SoulReactionsFactory;
import com.solvovia.sdk.reactions.domain.ReactionsRepository;
import com.solvovia.sdk.rpc.RPCClient;
import com.solvovia.sdk.users.SoulAnnouncement;
import com.solvovia.sdk.users.SoulFeed;
import com.solvovia.sdk.users.SoulGift;
import com.solvovia.sdk.users.SoulRecommendations;
import com.solvovia.sdk.users.SoulUsers;
import com.solvovia.sdk.users.SoulUsersSets;
import com.solvovia.sdk.users.data.rest.AnnouncementApi;
import com.solvovia.sdk.users.data.rest.FeedApi;
import com.solvovia.sdk.users.data.rest.GiftsApi;
import com.solvovia.sdk.users.data.rest.UsersApi;
import com.solvovia.sdk.users.di.SoulUsersModule;
import com.solvovia.sdk.users.di.SoulUsersModule_AnnouncementRepositoryFactory;
import com.solvovia.sdk.users.di.SoulUsersModule_CurrentUserProviderFactory;
import com.solvovia.sdk.users.di.SoulUsersModule_FeedRepositoryFactory;
import com.solvovia.sdk.users.di.SoulUsersModule_GiftsRepositoryFactory;
import com.solvovia.sdk.users.di.SoulUsersModule_RecommendationsFactory;
import com.solvovia.sdk.users.di.SoulUsersModule_SoulAnnouncementFactory;
import com.solvovia.sdk.users.di.SoulUsersModule_SoulFeedFactory;
import com.solvovia.sdk.users.di.SoulUsersModule_SoulGiftsFactory;
import com.solvovia.sdk.users.di.SoulUsersModule_SoulUsersFactory;
import com.solvovia.sdk.users.di.SoulUsersModule_UserPatcherFactory;
import com.solvovia.sdk.users.di.SoulUsersModule_UsersRepositoryFactory;
import com.solvovia.sdk.users.di.SoulUsersModule_UsersSetsFactory;
import com.solvovia.sdk.users.domain.AnnouncementRepository;
import com.solvovia.sdk.users.domain.CurrentUserProvider;
import com.solvovia.sdk.users.domain.FeedRepository;
import com.solvovia.sdk.users.domain.GiftsRepository;
import com.solvovia.sdk.users.domain.UserPatcher;
import com.solvovia.sdk.users.domain.UsersRepository;

import dagger.Lazy;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Holds one Provider field per binding. The fields cannot be final because they are assigned
 * inside two initializer methods rather than in declarations, and the order of those assignments
 * is what lets one provider be handed to the next factory.
 */
public final class DaggerSoulSdkComponent implements SoulSdkComponent {
  /**
   * Context, config and storage are wrapped with InstanceFactory, so they always return the exact
   * objects given to the builder and never build anything new.
   */
  private Provider<Context> contextProvider;

  /**
   * The storage instance is shared by the HMAC builder, auth state, response handler, message
   * creator, every authenticator and several repositories. Because it comes from InstanceFactory,
   * all of them see one object.
   */
  private Provider<AuthDataStorage> storageProvider;

  private Provider<SoulSdkCoroutineScope> soulSdkCoroutineScopeProvider;

  private Provider<Gson> gsonProvider;

  private Provider<DeviceData> deviceDataProvider;

  private Provider<UserAgentBuilder> userAgentBuilderProvider;

  /**
   * Derived from storage alone. It is read by the authenticators, the authenticator factory,
   * SoulAuth, and the application and users repositories.
   */
  private Provider<AuthStateProvider> authStateProvider;

  /**
   * Holds a DelegateFactory rather than a direct factory. Its real provider is attached only
   * part-way through initialize, after the error handler and time synchronizer it needs have been
   * created.
   */
  private Provider<ResponseHandler> responseHandlerProvider;

  private Provider<CurrentUserProvider> currentUserProvider;

  private Provider<AuthenticatorProvider> authenticatorFactoryProvider;

  /**
   * MapFactory builds a fresh map on each get() by calling every entry's provider. Its only
   * consumer is the DoubleCheck-wrapped authenticator factory, so in practice the map is assembled
   * once.
   */
  private Provider<Map<CredentialsType, Lazy<SoulAuthenticator>>> mapOfCredentialsTypeAndLazyOfSoulAuthenticatorProvider;

  /**
   * Each authenticator is bound as a Lazy<SoulAuthenticator>. DoubleCheck caches the Lazy wrapper
   * itself, and the authenticator inside is built only when some caller invokes get() on that
   * Lazy.
   */
  private Provider<Lazy<SoulAuthenticator>> loginAuthenticatorProvider;

  private Provider<Lazy<SoulAuthenticator>> emailAuthenticatorLazyProvider;

  private Provider<Lazy<SoulAuthenticator>> phoneAuthenticatorLazyProvider;

  private Provider<Lazy<SoulAuthenticator>> googleAuthenticatorLazyProvider;

  private Provider<Lazy<SoulAuthenticator>> huaweiAuthenticatorLazyProvider;

  private Provider<Lazy<SoulAuthenticator>> facebookAuthenticatorLazyProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() calls the module again. Its only consumer is the
   * error handler, which runs under the cached response handler, so one refresher is built when
   * that handler is first resolved.
   */
  private Provider<TokenRefresher> tokenRefresherProvider;

  private Provider<NetworkStateProvider> networkStateProvider;

  /**
   * Built from the HMAC builder and passed only to the secured client factory. Services built on
   * the unsecured Retrofit therefore get no auth interceptor from this graph.
   */
  private Provider<AuthInterceptor> authInterceptorProvider;

  private Provider<OkHttpClient> securedHttpClientProvider;

  /**
   * Most REST APIs in this component are created from this secured Retrofit. MessagesApi uses the
   * chat Retrofit instead, and AppApi and AuthApi also exist in unsecured form.
   */
  private Provider<Retrofit> securedRetrofitProvider;

  private Provider<AppApi> securedAppApiProvider;

  private Provider<UsersApi> securedUsersApiProvider;

  private Provider<SoulUsersSets> usersSetsProvider;

  private Provider<UsersRepository> usersRepositoryProvider;

  private Provider<MessageCreator> messageCreatorProvider;

  /**
   * The unsecured client backs only the unsecured AppApi and AuthApi.
   */
  private Provider<OkHttpClient> unsecuredHttpClientProvider;

  private Provider<Retrofit> unsecuredRetrofitProvider;

  private Provider<AppApi> unsecuredAppApiProvider;

  private Provider<SoulApplication> soulApplicationProvider;

  private Provider<AuthApi> unsecuredAuthApiProvider;

  private Provider<AuthApi> securedAuthApiProvider;

  private Provider<ReactionsApi> reactionsApiProvider;

  private Provider<ReactionsRepository> reactionsRepositoryProvider;

  private Provider<SoulReactions> soulReactionsProvider;

  private Provider<CallsApi> callsApiProvider;

  private Provider<CallsRepository> callsRepositoryProvider;

  /**
   * Not wrapped in DoubleCheck. The unsecured, secured and chat client factories each get their
   * builder from a separate module call, not from one cached builder object.
   */
  private Provider<OkHttpClient.Builder> httpClientBuilderProvider;

  private Provider<SoulConfig> configProvider;

  /**
   * Also not wrapped in DoubleCheck. It feeds the unsecured, secured and chat Retrofit factories,
   * each through its own get() call.
   */
  private Provider<Retrofit.Builder> retrofitBuilderProvider;

  private Provider<UserPatcher> userPatcherProvider;

  private Provider<SoulRecommendations> recommendationsProvider;

  private Provider<PurchasesApi> purchasesApiProvider;

  private Provider<PurchasesRepository> purchasesRepositoryProvider;

  private Provider<SoulUsers> soulUsersProvider;

  private Provider<ChatAuthInterceptor> chatAuthInterceptorProvider;

  private Provider<ContactsApi> contactsApiProvider;

  private Provider<ChatsApi> chatsApiProvider;

  private Provider<ChatsRepository> chatsRepositoryProvider;

  private Provider<SoulChats> soulChatsProvider;

  private Provider<EventsApi> eventsApiProvider;

  private Provider<EventsRepository> eventsRepositoryProvider;

  private Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  private Provider<TimeoutInterceptor> timeoutInterceptorProvider;

  /**
   * The chat client uses ChatAuthInterceptor in place of AuthInterceptor. It backs only
   * chatRetrofitProvider, whose one API is MessagesApi.
   */
  private Provider<OkHttpClient> chatHttpClientProvider;

  private Provider<Retrofit> chatRetrofitProvider;

  private Provider<MessagesApi> messagesApiProvider;

  /**
   * An HttpLoggingInterceptor from WebSocketModule that goes only into the WebSocket client. The
   * REST builder receives loggingInterceptorProvider, a LoggingInterceptor, instead.
   */
  private Provider<HttpLoggingInterceptor> loggingInterceptorProvider2;

  /**
   * The WebSocket OkHttpClient. It is built from its own logging interceptor rather than
   * httpClientBuilderProvider, so none of the REST user-agent, timeout or auth interceptors are
   * passed to it here.
   */
  private Provider<OkHttpClient> httpClientProvider;

  private Provider<WebSocketConnectionRequestBuilder> wsRequestBuilderProvider;

  /**
   * The raw socket, made from the WebSocket client and request builder. The client provider below
   * wraps it, and the connection restorer and message source consume that wrapper.
   */
  private Provider<WebSocket> provideWebSocketRawProvider;

  private Provider<WebSocket> provideWebSocketClientRawProvider;

  private Provider<LoggingInterceptor> loggingInterceptorProvider;

  /**
   * One cached HMAC builder serves AuthInterceptor, ChatAuthInterceptor and the WebSocket request
   * builder. All three therefore draw on the same instance and the same storage.
   */
  private Provider<HmacBuilder> hmacBuilderProvider;

  /**
   * This field and errorHandlerProvider hold unscoped factories. The response handler receives the
   * very same provider objects through local variables in initialize.
   */
  private Provider<TimeSynchronizer> timeSynchronizerProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<HistoryRetriever> historyRetrieverProvider;

  private Provider<WSMessagesSource> wsMessagesSourceProvider;

  private Provider<MessagesRepository> messagesRepositoryProvider;

  private Provider<SoulMessages> soulMessagesProvider;

  private Provider<SoulCalls> soulCallsProvider;

  private Provider<SoulCommunication> soulCommunicationProvider;

  private Provider<SoulContacts> soulContactsProvider;

  private Provider<SoulAnnouncement> soulAnnouncementProvider;

  private Provider<AnnouncementApi> announcementApiProvider;

  private Provider<AnnouncementRepository> announcementRepositoryProvider;

  private Provider<FeedApi> feedApiProvider;

  private Provider<FeedRepository> feedRepositoryProvider;

  private Provider<SoulFeed> soulFeedProvider;

  private Provider<GiftsApi> giftsApiProvider;

  private Provider<GiftsRepository> giftsRepositoryProvider;

  private Provider<SoulGift> soulGiftsProvider;

  private Provider<SoulAuth> soulAuthProvider;

  private Provider<MediaApi> mediaApiProvider;

  private Provider<MediaRepository> mediaRepositoryProvider;

  private Provider<SoulAlbums> soulAlbumsProvider;

  private Provider<SoulPhotos> soulPhotosProvider;

  private Provider<SoulAudio> soulAudioProvider;

  private Provider<FilesDownloader> filesDownloaderProvider;

  private Provider<SoulMedia> soulMediaProvider;

  private Provider<ApplicationRepository> applicationRepositoryProvider;

  private Provider<CentrifugoApi> centrifugoApiProvider;

  /**
   * The Centrifugo path mirrors the raw one: the socket below is built first, then this client
   * wraps it, and the restorer and RPC client consume this client.
   */
  private Provider<WebSocket> provideWebSocketClientCentrifugoProvider;

  private Provider<WebSocket> provideWebSocketCentrifugoProvider;

  /**
   * There are two connection restorers, one per WebSocket flavour. The Centrifugo one feeds the
   * RPC client, and the raw one feeds the messages source.
   */
  private Provider<ConnectionRestorer> connectionRestorerCentrifugoProvider;

  private Provider<RPCClient> rpcClientProvider;

  private Provider<SoulEvents> soulEventsProvider;

  private Provider<SoulPurchases> soulPurchasesProvider;

  private Provider<ContactsRepository> contactsRepositoryProvider;

  private Provider<ConnectionRestorer> connectionRestorerRawProvider;

  private Provider<SoulBlockKoth> blockKothProvider;

  private Provider<BlocksApi> blocksApiProvider;

  private Provider<BlocksRepository> blocksRepositoryProvider;

  private Provider<SoulBlocks> soulBlocksProvider;

  private Provider<SoulSdk> soulSdkProvider;

  private final DaggerSoulSdkComponent soulSdkComponent = this;

  /**
   * Only Builder.build calls this constructor. It delegates all wiring to the two initializer
   * methods, whose call order matters.
   */
  private DaggerSoulSdkComponent(SoulSdkModule soulSdkModuleParam,
      NetworkModule networkModuleParam, WebSocketModule webSocketModuleParam,
      RestApiModule restApiModuleParam, SoulApplicationModule soulApplicationModuleParam,
      SoulAuthModule soulAuthModuleParam, AuthenticatorsModule authenticatorsModuleParam,
      SoulUsersModule soulUsersModuleParam, SoulMediaModule soulMediaModuleParam,
      SoulReactionsModule soulReactionsModuleParam, SoulEventsModule soulEventsModuleParam,
      SoulPurchasesModule soulPurchasesModuleParam,
      SoulCommunicationModule soulCommunicationModuleParam, SoulBlocksModule soulBlocksModuleParam,
      Context contextParam, SoulConfig configParam, AuthDataStorage storageParam,
      DeviceIdProvider provideDeviceIdProviderParam) {

    // Must run first, because initialize2 reads fields assigned here, such as
    // callsRepositoryProvider, soulContactsProvider, securedRetrofitProvider, configProvider and
    // responseHandlerProvider. Swapping the calls would pass null providers into those factories.
    initialize(soulSdkModuleParam, networkModuleParam, webSocketModuleParam, restApiModuleParam,
        soulApplicationModuleParam, soulAuthModuleParam, authenticatorsModuleParam,
        soulUsersModuleParam, soulMediaModuleParam, soulReactionsModuleParam,
        soulEventsModuleParam, soulPurchasesModuleParam, soulCommunicationModuleParam,
        soulBlocksModuleParam, contextParam, configParam, storageParam, provideDeviceIdProviderParam);
    // Finishes the wiring. After this returns soulSdkProvider is set, and soulSdk() depends on it.
    initialize2(soulSdkModuleParam, networkModuleParam, webSocketModuleParam, restApiModuleParam,
        soulApplicationModuleParam, soulAuthModuleParam, authenticatorsModuleParam,
        soulUsersModuleParam, soulMediaModuleParam, soulReactionsModuleParam,
        soulEventsModuleParam, soulPurchasesModuleParam, soulCommunicationModuleParam,
        soulBlocksModuleParam, contextParam, configParam, storageParam, provideDeviceIdProviderParam);

  }

  /**
   * Each call returns a new builder, and each build() makes a separate component, so two
   * components share none of their cached singletons.
   */
  public static SoulSdkComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Statements run in dependency order. Any field read before its own assignment is still null,
   * and that null would be captured by the factory receiving it. The one deliberate forward
   * reference is responseHandlerProvider, which is covered by its delegate.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final SoulSdkModule soulSdkModuleParam,
      final NetworkModule networkModuleParam, final WebSocketModule webSocketModuleParam,
      final RestApiModule restApiModuleParam,
      final SoulApplicationModule soulApplicationModuleParam,
      final SoulAuthModule soulAuthModuleParam,
      final AuthenticatorsModule authenticatorsModuleParam,
      final SoulUsersModule soulUsersModuleParam, final SoulMediaModule soulMediaModuleParam,
      final SoulReactionsModule soulReactionsModuleParam,
      final SoulEventsModule soulEventsModuleParam,
      final SoulPurchasesModule soulPurchasesModuleParam,
      final SoulCommunicationModule soulCommunicationModuleParam,
      final SoulBlocksModule soulBlocksModuleParam, final Context contextParam,
      final SoulConfig configParam, final AuthDataStorage storageParam,
      final DeviceIdProvider provideDeviceIdProviderParam) {
    // Set first because the Retrofit builder, the user agent builder, the chat interceptor and
    // many repositories below all take config.
    this.configProvider = InstanceFactory.create(configParam);
    // One cached Gson is shared by the Retrofit builder, the error handler, the users repository,
    // the RPC client, the WebSocket message source and the purchases repository.
    this.gsonProvider = DoubleCheck.provider(NetworkModule_GsonFactory.create(networkModuleParam));
    // Left unscoped, so each Retrofit factory gets its builder from its own module call. The
    // builder receives config and Gson.
    this.retrofitBuilderProvider =
        NetworkModule_RetrofitBuilderFactory.create(networkModuleParam, configProvider, gsonProvider);
    this.loggingInterceptorProvider =
        DoubleCheck.provider(NetworkModule_LoggingInterceptorFactory.create(networkModuleParam));
    // The user agent builder and device data are reused later by the WebSocket request builder, so
    // REST and WebSocket requests draw on the same two instances.
    this.userAgentBuilderProvider = DoubleCheck.provider(NetworkModule_UserAgentBuilderFactory
        .create(networkModuleParam, configProvider));
    this.deviceDataProvider = DoubleCheck.provider(
        NetworkModule_DeviceDataFactory.create(networkModuleParam));
    this.userAgentInterceptorProvider = DoubleCheck.provider(NetworkModule_UserAgentInterceptorFactory
        .create(networkModuleParam, userAgentBuilderProvider, deviceDataProvider));
    this.timeoutInterceptorProvider =
        DoubleCheck.provider(NetworkModule_TimeoutInterceptorFactory.create(networkModuleParam));
    // Combines the logging, user-agent and timeout interceptors. Every REST client below starts
    // from a builder produced here, and the WebSocket client does not.
    this.httpClientBuilderProvider = NetworkModule_HttpClientBuilderFactory.create(networkModuleParam,
        loggingInterceptorProvider, userAgentInterceptorProvider, timeoutInterceptorProvider);
    // The unsecured client adds nothing to the common builder. The secured and chat clients each
    // add their own auth interceptor.
    this.unsecuredHttpClientProvider = DoubleCheck.provider(
        NetworkModule_UnsecuredHttpClientFactory.create(networkModuleParam, httpClientBuilderProvider));
    this.unsecuredRetrofitProvider = DoubleCheck.provider(
        NetworkModule_UnsecuredRetrofitFactory.create(networkModuleParam,
            retrofitBuilderProvider, unsecuredHttpClientProvider));
    this.unsecuredAppApiProvider = DoubleCheck.provider(
        RestApiModule_UnsecuredAppApiFactory.create(restApiModuleParam, unsecuredRetrofitProvider));
    this.storageProvider = InstanceFactory.create(storageParam);
    // Depends only on storage. Because it is cached, the REST and WebSocket signing paths share
    // one instance.
    this.hmacBuilderProvider = DoubleCheck.provider(
        NetworkModule_HmacBuilderFactory.create(networkModuleParam, storageProvider));
    this.authInterceptorProvider = DoubleCheck.provider(
        NetworkModule_AuthInterceptorFactory.create(networkModuleParam, hmacBuilderProvider));
    // The secured client is the common builder plus AuthInterceptor.
    this.securedHttpClientProvider = DoubleCheck.provider(NetworkModule_SecuredHttpClientFactory
        .create(networkModuleParam, httpClientBuilderProvider, authInterceptorProvider));
    this.securedRetrofitProvider = DoubleCheck.provider(
        NetworkModule_SecuredRetrofitFactory.create(networkModuleParam,
            retrofitBuilderProvider, securedHttpClientProvider));
    this.securedAppApiProvider = DoubleCheck.provider(
        RestApiModule_SecuredAppApiFactory.create(restApiModuleParam, securedRetrofitProvider));
    // Derived from storage alone. Many later factories take it, so it is wired before the
    // authenticators.
    this.authStateProvider = DoubleCheck.provider(
        SoulAuthModule_AuthStateProviderFactory.create(soulAuthModuleParam, storageProvider));
    // The context is wrapped here because the network state provider needs it. The announcement
    // and media repositories read the same instance later.
    this.contextProvider = InstanceFactory.create(contextParam);
    this.networkStateProvider = DoubleCheck
        .provider(NetworkModule_NetworkStateProviderFactory.create(networkModuleParam, contextProvider));
    // AuthApi is bound in both unsecured and secured forms, and every authenticator below receives
    // both.
    this.unsecuredAuthApiProvider =
        DoubleCheck.provider(RestApiModule_UnsecuredAuthApiFactory.create(restApiModuleParam,
            unsecuredRetrofitProvider));
    this.securedAuthApiProvider = DoubleCheck.provider(RestApiModule_SecuredAuthApiFactory
        .create(restApiModuleParam, securedRetrofitProvider));
    // Filled in below, once the handler's own dependencies exist.
    this.responseHandlerProvider = new DelegateFactory<>();
    // Has no dependencies. The cached instance is shared by the authenticators and the users,
    // announcement and media repositories.
    this.currentUserProvider = DoubleCheck
        .provider(SoulUsersModule_CurrentUserProviderFactory.create(soulUsersModuleParam));
    // Bound under CredentialsType.PASSWORD in the map below. Like the other five authenticators it
    // takes responseHandlerProvider while that delegate is still unset, which works only because
    // nothing calls get() during wiring.
    this.loginAuthenticatorProvider =
        DoubleCheck.provider(AuthenticatorsModule_LoginAuthenticatorFactory.create(authenticatorsModuleParam,
            configProvider, unsecuredAuthApiProvider, securedAuthApiProvider, storageProvider,
            responseHandlerProvider, authStateProvider, currentUserProvider));
    // The email, phone, Google, Huawei and Facebook authenticators take the same eight
    // dependencies in the same order as the login one. They differ only in the module method that
    // builds each Lazy.
    this.emailAuthenticatorLazyProvider = DoubleCheck.provider(AuthenticatorsModule_EmailAuthenticatorLazyFactory
        .create(authenticatorsModuleParam, configProvider, unsecuredAuthApiProvider,
            securedAuthApiProvider, storageProvider, responseHandlerProvider, authStateProvider,
            currentUserProvider));
    this.phoneAuthenticatorLazyProvider = DoubleCheck.provider(AuthenticatorsModule_PhoneAuthenticatorLazyFactory
        .create(authenticatorsModuleParam, configProvider, unsecuredAuthApiProvider,
            securedAuthApiProvider, storageProvider, responseHandlerProvider, authStateProvider,
            currentUserProvider));
    this.googleAuthenticatorLazyProvider = DoubleCheck.provider(AuthenticatorsModule_GoogleAuthenticatorLazyFactory
        .create(authenticatorsModuleParam, configProvider, unsecuredAuthApiProvider,
            securedAuthApiProvider, storageProvider, responseHandlerProvider, authStateProvider,
            currentUserProvider));
    this.huaweiAuthenticatorLazyProvider = DoubleCheck.provider(AuthenticatorsModule_HuaweiAuthenticatorLazyFactory
        .create(authenticatorsModuleParam, configProvider, unsecuredAuthApiProvider,
            securedAuthApiProvider, storageProvider, responseHandlerProvider, authStateProvider,
            currentUserProvider));
    this.facebookAuthenticatorLazyProvider = DoubleCheck.provider(AuthenticatorsModule_FacebookAuthenticatorLazyFactory
            .create(authenticatorsModuleParam, configProvider, unsecuredAuthApiProvider,
                    securedAuthApiProvider, storageProvider, responseHandlerProvider, authStateProvider,
                    currentUserProvider));
    // The capacity of 6 matches the six put calls. For example, a lookup of CredentialsType.EMAIL
    // returns the Lazy from emailAuthenticatorLazyProvider, and PASSWORD returns the login
    // authenticator's Lazy.
    this.mapOfCredentialsTypeAndLazyOfSoulAuthenticatorProvider = MapFactory
        .<CredentialsType, Lazy<SoulAuthenticator>>builder(6)
        .put(CredentialsType.PASSWORD, loginAuthenticatorProvider)
        .put(CredentialsType.EMAIL, emailAuthenticatorLazyProvider)
        .put(CredentialsType.PHONE, phoneAuthenticatorLazyProvider)
        .put(CredentialsType.GOOGLE, googleAuthenticatorLazyProvider)
        .put(CredentialsType.HUAWEI, huaweiAuthenticatorLazyProvider)
        .put(CredentialsType.FACEBOOK, facebookAuthenticatorLazyProvider)
        .build();
    // Turns the credentials map plus auth state into the authenticator provider. The token
    // refresher and SoulAuth both consume the same cached instance.
    this.authenticatorFactoryProvider = DoubleCheck.provider(SoulAuthModule_AuthenticatorFactoryFactory.create(
        soulAuthModuleParam, mapOfCredentialsTypeAndLazyOfSoulAuthenticatorProvider,
        authStateProvider));
    // Closes a dependency loop. The response handler needs the error handler, which needs this
    // refresher, which needs the authenticator factory and its authenticators, which in turn take
    // the response handler. The delegate lets that loop be wired.
    this.tokenRefresherProvider = NetworkModule_TokenRefresherFactory
        .create(networkModuleParam, authenticatorFactoryProvider);
    // A local variable is used so that the field and the response handler factory receive the
    // identical provider object.
    Provider<ErrorHandler> errorHandlerProvider1 =
        NetworkModule_ErrorHandlerFactory.create(networkModuleParam, gsonProvider, tokenRefresherProvider);
    this.errorHandlerProvider = errorHandlerProvider1;
    Provider<TimeSynchronizer> timeSynchronizerProvider1 =
        NetworkModule_TimeSynchronizerFactory.create(networkModuleParam);
    this.timeSynchronizerProvider = timeSynchronizerProvider1;
    // Attaches the real, cached provider to the delegate. DelegateFactory throws
    // IllegalStateException if get() runs before this, or if setDelegate is called a second time
    // on the same delegate.
    DelegateFactory.setDelegate(responseHandlerProvider,
        DoubleCheck.provider(
            NetworkModule_ResponseHandlerFactory.create(
                    networkModuleParam,
                    networkStateProvider,
                    errorHandlerProvider1,
                    storageProvider,
                    timeSynchronizerProvider1)));
    // Takes both AppApi flavours, and is the first consumer wired after the delegate is filled.
    // SoulApplication reads only this repository.
    this.applicationRepositoryProvider = DoubleCheck.provider(SoulApplicationModule_ApplicationRepositoryFactory
        .create(soulApplicationModuleParam, unsecuredAppApiProvider, securedAppApiProvider,
            configProvider, storageProvider, authStateProvider, responseHandlerProvider));
    this.soulApplicationProvider = DoubleCheck.provider(SoulApplicationModule_SoulApplicationFactory
        .create(soulApplicationModuleParam, applicationRepositoryProvider));
    // SoulAuth shares the cached authenticator factory and auth state with the token refresher
    // path, so login and token refresh see the same objects.
    this.soulAuthProvider =
        DoubleCheck.provider(SoulAuthModule_SoulAuthFactory.create(soulAuthModuleParam,
            authenticatorFactoryProvider, authStateProvider));
    this.securedUsersApiProvider = DoubleCheck.provider(
        RestApiModule_SecuredUsersApiFactory.create(restApiModuleParam, securedRetrofitProvider));
    // One cached users repository backs the user patcher, recommendations, users sets and
    // SoulUsers itself.
    this.usersRepositoryProvider = DoubleCheck.provider(SoulUsersModule_UsersRepositoryFactory
        .create(soulUsersModuleParam, securedUsersApiProvider, configProvider, gsonProvider,
            currentUserProvider, authStateProvider, responseHandlerProvider));
    this.userPatcherProvider = DoubleCheck.provider(SoulUsersModule_UserPatcherFactory
        .create(soulUsersModuleParam, usersRepositoryProvider));
    this.recommendationsProvider =
        DoubleCheck.provider(SoulUsersModule_RecommendationsFactory.create(soulUsersModuleParam,
            usersRepositoryProvider));
    // Feed, gifts and announcements each follow the same pattern: an API from the secured
    // Retrofit, a repository that also takes the response handler, then a facade over that
    // repository.
    this.feedApiProvider =
        DoubleCheck.provider(RestApiModule_FeedApiFactory.create(restApiModuleParam, securedRetrofitProvider));
    this.feedRepositoryProvider =
        DoubleCheck.provider(SoulUsersModule_FeedRepositoryFactory.create(soulUsersModuleParam, feedApiProvider,
            responseHandlerProvider));
    this.soulFeedProvider =
        DoubleCheck.provider(SoulUsersModule_SoulFeedFactory.create(soulUsersModuleParam,
            feedRepositoryProvider));
    this.giftsApiProvider =
        DoubleCheck.provider(RestApiModule_GiftsApiFactory.create(restApiModuleParam, securedRetrofitProvider));
    this.giftsRepositoryProvider = DoubleCheck.provider(SoulUsersModule_GiftsRepositoryFactory
        .create(soulUsersModuleParam, giftsApiProvider, configProvider, responseHandlerProvider));
    this.soulGiftsProvider =
        DoubleCheck.provider(SoulUsersModule_SoulGiftsFactory.create(soulUsersModuleParam,
            giftsRepositoryProvider));
    // The announcement repository additionally receives the context and the current user provider.
    this.announcementApiProvider = DoubleCheck.provider(
            RestApiModule_AnnouncementApiFactory.create(restApiModuleParam, securedRetrofitProvider));
    this.announcementRepositoryProvider =
        DoubleCheck.provider(
            SoulUsersModule_AnnouncementRepositoryFactory.create(soulUsersModuleParam, contextProvider, announcementApiProvider, responseHandlerProvider, currentUserProvider)
        );
    this.soulAnnouncementProvider =
        DoubleCheck.provider(
            SoulUsersModule_SoulAnnouncementFactory.create(soulUsersModuleParam, announcementRepositoryProvider)
        );
    this.usersSetsProvider =
        DoubleCheck.provider(SoulUsersModule_UsersSetsFactory.create(soulUsersModuleParam,
            usersRepositoryProvider));
    // SoulUsers aggregates six cached sub-services and the users repository. Because the users
    // repository is cached, the sub-services that take it share the same instance.
    this.soulUsersProvider = DoubleCheck.provider(SoulUsersModule_SoulUsersFactory
        .create(soulUsersModuleParam, userPatcherProvider, recommendationsProvider,
            soulFeedProvider, soulGiftsProvider, soulAnnouncementProvider, usersSetsProvider,
            usersRepositoryProvider));
    this.reactionsApiProvider =
        DoubleCheck.provider(RestApiModule_ReactionsApiFactory.create(restApiModuleParam, securedRetrofitProvider));
    // The reactions repository takes config, storage, its API and the response handler.
    this.reactionsRepositoryProvider = DoubleCheck.provider(SoulReactionsModule_ReactionsRepositoryFactory
        .create(soulReactionsModuleParam, configProvider, storageProvider, reactionsApiProvider, responseHandlerProvider));
    this.soulReactionsProvider = DoubleCheck.provider(SoulReactionsModule_SoulReactionsFactory
        .create(soulReactionsModuleParam, reactionsRepositoryProvider));
    this.mediaApiProvider =
        DoubleCheck.provider(RestApiModule_MediaApiFactory.create(restApiModuleParam, securedRetrofitProvider));
    // One cached media repository is shared by the albums, photos and audio facades.
    // FilesDownloader takes no dependencies, and SoulMedia combines all four.
    this.mediaRepositoryProvider = DoubleCheck.provider(SoulMediaModule_MediaRepositoryFactory
        .create(soulMediaModuleParam, contextProvider, configProvider, mediaApiProvider, storageProvider, responseHandlerProvider, currentUserProvider));
    this.soulAlbumsProvider =
        DoubleCheck.provider(SoulMediaModule_SoulAlbumsFactory.create(soulMediaModuleParam,
            mediaRepositoryProvider));
    this.soulPhotosProvider =
        DoubleCheck.provider(SoulMediaModule_SoulPhotosFactory.create(soulMediaModuleParam,
            mediaRepositoryProvider));
    this.soulAudioProvider =
            DoubleCheck.provider(SoulMediaModule_SoulAudioFactory.create(soulMediaModuleParam,
                    mediaRepositoryProvider));
    this.filesDownloaderProvider =
        DoubleCheck.provider(SoulMediaModule_FilesDownloaderFactory.create(soulMediaModuleParam));
    this.soulMediaProvider =
        DoubleCheck.provider(SoulMediaModule_SoulMediaFactory.create(soulMediaModuleParam,
            soulAlbumsProvider, soulPhotosProvider, soulAudioProvider, filesDownloaderProvider));
    this.eventsApiProvider =
        DoubleCheck.provider(RestApiModule_EventsApiFactory.create(restApiModuleParam, securedRetrofitProvider));
    // The events repository handles REST events. SoulEvents below pairs it with the
    // Centrifugo-based RPC client.
    this.eventsRepositoryProvider = DoubleCheck.provider(SoulEventsModule_EventsRepositoryFactory
        .create(soulEventsModuleParam, eventsApiProvider, responseHandlerProvider, storageProvider, configProvider));
    // A REST API served through the secured Retrofit that the Centrifugo socket depends on,
    // alongside config, the coroutine scope and the response handler.
    this.centrifugoApiProvider =
        DoubleCheck.provider(RestApiModule_CentrifugoApiFactory.create(restApiModuleParam, securedRetrofitProvider));
    // The coroutine scope is cached, and the Centrifugo socket is its only consumer in this
    // component.
    this.soulSdkCoroutineScopeProvider = DoubleCheck
        .provider(SoulSdkModule_SoulSdkCoroutineScopeFactory.create(soulSdkModuleParam));
    this.provideWebSocketCentrifugoProvider =
        DoubleCheck.provider(WebSocketModule_ProvideWebSocketCentrifugoFactory
            .create(webSocketModuleParam, configProvider, centrifugoApiProvider,
                soulSdkCoroutineScopeProvider, responseHandlerProvider));
    this.provideWebSocketClientCentrifugoProvider =
        DoubleCheck.provider(WebSocketModule_ProvideWebSocketClientCentrifugoFactory
            .create(webSocketModuleParam, provideWebSocketCentrifugoProvider));
    this.connectionRestorerCentrifugoProvider =
        DoubleCheck.provider(SoulCommunicationModule_ConnectionRestorerCentrifugoFactory
            .create(soulCommunicationModuleParam, provideWebSocketClientCentrifugoProvider));
    // The RPC client combines the Centrifugo socket client, its connection restorer and Gson.
    this.rpcClientProvider = DoubleCheck.provider(SoulEventsModule_RpcClientFactory
        .create(soulEventsModuleParam, provideWebSocketClientCentrifugoProvider, connectionRestorerCentrifugoProvider, gsonProvider));
    this.soulEventsProvider = DoubleCheck.provider(SoulEventsModule_SoulEventsFactory
        .create(soulEventsModuleParam, eventsRepositoryProvider, rpcClientProvider));
    this.purchasesApiProvider =
        DoubleCheck.provider(RestApiModule_PurchasesApiFactory.create(restApiModuleParam, securedRetrofitProvider));
    // The purchases repository takes Gson, config, its API and the response handler.
    this.purchasesRepositoryProvider = DoubleCheck.provider(SoulPurchasesModule_PurchasesRepositoryFactory
        .create(soulPurchasesModuleParam, gsonProvider, configProvider, purchasesApiProvider, responseHandlerProvider));
    this.soulPurchasesProvider = DoubleCheck.provider(SoulPurchasesModule_SoulPurchasesFactory
        .create(soulPurchasesModuleParam, purchasesRepositoryProvider));
    this.contactsApiProvider =
        DoubleCheck.provider(RestApiModule_ContactsApiFactory.create(restApiModuleParam, securedRetrofitProvider));
    // Contacts and chats follow the API, repository, facade chain on the secured Retrofit. Chats
    // also takes storage.
    this.contactsRepositoryProvider = DoubleCheck.provider(SoulCommunicationModule_ContactsRepositoryFactory
        .create(soulCommunicationModuleParam, configProvider, contactsApiProvider, responseHandlerProvider));
    this.soulContactsProvider = DoubleCheck.provider(SoulCommunicationModule_SoulContactsFactory
        .create(soulCommunicationModuleParam, contactsRepositoryProvider));
    this.chatsApiProvider =
        DoubleCheck.provider(RestApiModule_ChatsApiFactory.create(restApiModuleParam, securedRetrofitProvider));
    this.chatsRepositoryProvider = DoubleCheck.provider(SoulCommunicationModule_ChatsRepositoryFactory
        .create(soulCommunicationModuleParam, configProvider, storageProvider, chatsApiProvider, responseHandlerProvider));
    this.soulChatsProvider = DoubleCheck.provider(SoulCommunicationModule_SoulChatsFactory
        .create(soulCommunicationModuleParam, chatsRepositoryProvider));
    // The message creator depends only on storage.
    this.messageCreatorProvider = DoubleCheck.provider(SoulCommunicationModule_MessageCreatorFactory
        .create(soulCommunicationModuleParam, storageProvider));
    // Built from config and the shared HMAC builder. It is used only by the chat client.
    this.chatAuthInterceptorProvider =
        DoubleCheck.provider(NetworkModule_ChatAuthInterceptorFactory.create(networkModuleParam,
            configProvider, hmacBuilderProvider));
    // The chat client keeps the common logging, user-agent and timeout setup from the builder, but
    // adds ChatAuthInterceptor in place of AuthInterceptor.
    this.chatHttpClientProvider =
        DoubleCheck.provider(NetworkModule_ChatHttpClientFactory.create(networkModuleParam,
            httpClientBuilderProvider, chatAuthInterceptorProvider));
    // Unlike the unsecured and secured Retrofit factories, this one also receives config.
    this.chatRetrofitProvider =
        DoubleCheck.provider(NetworkModule_ChatRetrofitFactory.create(networkModuleParam,
            configProvider, retrofitBuilderProvider, chatHttpClientProvider));
    // MessagesApi is the only API built on the chat Retrofit. The history retriever and the
    // messages and calls repositories all use it.
    this.messagesApiProvider =
        DoubleCheck.provider(RestApiModule_MessagesApiFactory.create(restApiModuleParam, chatRetrofitProvider));
    this.loggingInterceptorProvider2 =
        DoubleCheck.provider(WebSocketModule_LoggingInterceptorFactory.create(webSocketModuleParam));
    this.httpClientProvider =
        DoubleCheck.provider(WebSocketModule_HttpClientFactory.create(webSocketModuleParam,
            loggingInterceptorProvider2));
    // Assembles the WebSocket request from config, device data, the user agent builder and the
    // HMAC builder, reusing the singletons created for REST.
    this.wsRequestBuilderProvider =
        DoubleCheck.provider(WebSocketModule_WsRequestBuilderFactory.create(webSocketModuleParam,
            configProvider, deviceDataProvider, userAgentBuilderProvider, hmacBuilderProvider));
    this.provideWebSocketRawProvider =
        DoubleCheck.provider(WebSocketModule_ProvideWebSocketRawFactory.create(webSocketModuleParam,
            httpClientProvider, wsRequestBuilderProvider));
    // The raw socket client is shared by the raw connection restorer and the WebSocket messages
    // source.
    this.provideWebSocketClientRawProvider =
        DoubleCheck.provider(WebSocketModule_ProvideWebSocketClientRawFactory.create(webSocketModuleParam,
            provideWebSocketRawProvider));
    this.connectionRestorerRawProvider = DoubleCheck.provider(SoulCommunicationModule_ConnectionRestorerRawFactory
        .create(soulCommunicationModuleParam, provideWebSocketClientRawProvider));
    // Pulls message history over MessagesApi, which uses the chat Retrofit. It also takes config,
    // the response handler and storage.
    this.historyRetrieverProvider = DoubleCheck.provider(SoulCommunicationModule_HistoryRetrieverFactory
        .create(soulCommunicationModuleParam, configProvider, messagesApiProvider, responseHandlerProvider, storageProvider));
    // Combines the raw socket client, its restorer and the history retriever, together with Gson
    // and storage, into the live message stream.
    this.wsMessagesSourceProvider = DoubleCheck.provider(SoulCommunicationModule_WsMessagesSourceFactory
        .create(soulCommunicationModuleParam, gsonProvider, storageProvider,
            provideWebSocketClientRawProvider, connectionRestorerRawProvider, historyRetrieverProvider));
    // The messages repository joins MessagesApi on REST with the WebSocket message source.
    this.messagesRepositoryProvider = DoubleCheck.provider(SoulCommunicationModule_MessagesRepositoryFactory
        .create(soulCommunicationModuleParam, configProvider, messagesApiProvider, responseHandlerProvider, wsMessagesSourceProvider));
    this.soulMessagesProvider = DoubleCheck.provider(SoulCommunicationModule_SoulMessagesFactory
        .create(soulCommunicationModuleParam, messageCreatorProvider, messagesRepositoryProvider));
    this.callsApiProvider =
        DoubleCheck.provider(RestApiModule_CallsApiFactory.create(restApiModuleParam, securedRetrofitProvider));
    // The calls repository uses both CallsApi, on the secured Retrofit, and MessagesApi, on the
    // chat Retrofit.
    this.callsRepositoryProvider = DoubleCheck
        .provider(SoulCommunicationModule_CallsRepositoryFactory.create(soulCommunicationModuleParam,
            configProvider, callsApiProvider, messagesApiProvider, responseHandlerProvider));
  }

  /**
   * Continues the wiring with the same parameters. It must run after initialize because every
   * provider it passes on, for example callsRepositoryProvider and securedRetrofitProvider, is
   * assigned there.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final SoulSdkModule soulSdkModuleParam,
      final NetworkModule networkModuleParam, final WebSocketModule webSocketModuleParam,
      final RestApiModule restApiModuleParam,
      final SoulApplicationModule soulApplicationModuleParam,
      final SoulAuthModule soulAuthModuleParam,
      final AuthenticatorsModule authenticatorsModuleParam,
      final SoulUsersModule soulUsersModuleParam, final SoulMediaModule soulMediaModuleParam,
      final SoulReactionsModule soulReactionsModuleParam,
      final SoulEventsModule soulEventsModuleParam,
      final SoulPurchasesModule soulPurchasesModuleParam,
      final SoulCommunicationModule soulCommunicationModuleParam,
      final SoulBlocksModule soulBlocksModuleParam, final Context contextParam,
      final SoulConfig configParam, final AuthDataStorage storageParam,
      final DeviceIdProvider provideDeviceIdProviderParam) {
    this.soulCallsProvider =
        DoubleCheck.provider(SoulCommunicationModule_SoulCallsFactory.create(soulCommunicationModuleParam,
            callsRepositoryProvider));
    // Aggregates the contacts, chats and messages facades from initialize with the calls facade
    // just created.
    this.soulCommunicationProvider = DoubleCheck.provider(SoulCommunicationModule_SoulCommunicationFactory
        .create(soulCommunicationModuleParam, soulContactsProvider, soulChatsProvider, soulMessagesProvider, soulCallsProvider));
    this.blocksApiProvider =
        DoubleCheck.provider(RestApiModule_BlocksApiFactory.create(restApiModuleParam, securedRetrofitProvider));
    // The blocks repository uses the secured Retrofit, config and the response handler. The facade
    // chain is repository, then SoulBlockKoth, then SoulBlocks.
    this.blocksRepositoryProvider = DoubleCheck.provider(SoulBlocksModule_BlocksRepositoryFactory
        .create(soulBlocksModuleParam, configProvider, blocksApiProvider, responseHandlerProvider));
    this.blockKothProvider = DoubleCheck.provider(SoulBlocksModule_BlockKothFactory
        .create(soulBlocksModuleParam, blocksRepositoryProvider));
    this.soulBlocksProvider = DoubleCheck.provider(SoulBlocksModule_SoulBlocksFactory
        .create(soulBlocksModuleParam, blockKothProvider));
    // The root binding combines the nine top-level facades. Because it is cached, the component
    // keeps one SoulSdk.
    this.soulSdkProvider = DoubleCheck.provider(SoulSdkModule_SoulSdkFactory.create(soulSdkModuleParam,
        soulApplicationProvider, soulAuthProvider, soulUsersProvider, soulReactionsProvider, soulMediaProvider, soulEventsProvider, soulPurchasesProvider, soulCommunicationProvider, soulBlocksProvider));
  }

  /**
   * The first call resolves soulSdkProvider and whatever dependencies its factory requests. Later
   * calls return the cached instance.
   */
  @Override
  public SoulSdk soulSdk() {
    return soulSdkProvider.get();
  }

  /**
   * Collects the four required runtime inputs. Each setter returns the builder so calls can be
   * chained.
   */
  private static final class Builder implements SoulSdkComponent.Builder {
    private Context context;

    private SoulConfig config;

    private AuthDataStorage storage;

    private DeviceIdProvider deviceIdProvider;

    @Override
    public Builder context(Context contextParam) {
      // checkNotNull throws NullPointerException as soon as null is passed, so the error appears
      // at the setter call rather than at build(). The other three setters behave the same way.
      this.context = Preconditions.checkNotNull(contextParam);
      return this;
    }

    @Override
    public Builder config(SoulConfig configParam) {
      this.config = Preconditions.checkNotNull(configParam);
      return this;
    }

    @Override
    public Builder storage(AuthDataStorage storageParam) {
      this.storage = Preconditions.checkNotNull(storageParam);
      return this;
    }

    @Override
    public Builder deviceIdProvider(DeviceIdProvider deviceIdProviderParam) {
      this.deviceIdProvider = Preconditions.checkNotNull(deviceIdProviderParam);
      return this;
    }

    @Override
    public SoulSdkComponent build() {
      // Throws IllegalStateException naming the class of the first input that was never set,
      // checking in this order. For example, builder().context(c).config(cfg).build() fails on
      // AuthDataStorage.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(config, SoulConfig.class);
      Preconditions.checkBuilderRequirement(storage, AuthDataStorage.class);
      Preconditions.checkBuilderRequirement(deviceIdProvider, DeviceIdProvider.class);
      // Every module is created here with its no-arg constructor, so module instances cannot be
      // supplied through this builder.
      return new DaggerSoulSdkComponent(new SoulSdkModule(), new NetworkModule(),
          new WebSocketModule(), new RestApiModule(), new SoulApplicationModule(),
          new SoulAuthModule(), new AuthenticatorsModule(), new SoulUsersModule(),
          new SoulMediaModule(), new SoulReactionsModule(), new SoulEventsModule(),
          new SoulPurchasesModule(), new SoulCommunicationModule(), new SoulBlocksModule(), context, config, storage, deviceIdProvider);
    }
  }
}
