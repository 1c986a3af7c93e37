/*
 * Turns a DraftsLocalSource from its provider into the DraftsDao binding on each get(), with no
 * caching in between; ChatsModule decides how the two types relate.
 */
package com.solvovia.common.data.chats;

import app.di.domain.DraftsDao;
import com.solvovia.common.data.chats.source.DraftsLocalSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts the Room-backed DraftsLocalSource to the DraftsDao type through ChatsModule.provideDraftsDao.
 */
public final class ChatDraftStoreFactory implements Factory<DraftsDao> {
  private final ChatsModule module;

  private final Provider<DraftsLocalSource> draftDaoProvider;

  public ChatDraftStoreFactory(ChatsModule module,
      Provider<DraftsLocalSource> draftDaoProvider) {
    this.module = module;
    this.draftDaoProvider = draftDaoProvider;
  }

  @Override
  public DraftsDao get() {
    // The source is resolved anew on each call, so whether callers share one source depends on how
    // that provider is scoped.
    return provideDraftStore(module, draftDaoProvider.get());
  }

  public static ChatDraftStoreFactory create(ChatsModule module,
      Provider<DraftsLocalSource> draftDaoProvider) {
    return new ChatDraftStoreFactory(module, draftDaoProvider);
  }

  public static DraftsDao provideDraftStore(ChatsModule instance,
      DraftsLocalSource draftDao) {
    // checkNotNullFromProvides throws a NullPointerException if provideDraftsDao returns null, so
    // callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideDraftsDao(draftDao));
  }
}
