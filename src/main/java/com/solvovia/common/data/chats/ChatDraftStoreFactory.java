package com.solvovia.common.data.chats;

import app.di.domain.DraftsDao;
import com.solvovia.common.data.chats.source.DraftDao;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts the Room-backed DraftDao to the DraftsDao type through ChatsModule.provideDraftsDao.
 */
public final class ChatDraftStoreFactory implements Factory<DraftsDao> {
  private final ChatsModule module;

  private final Provider<DraftDao> draftDaoProvider;

  public ChatDraftStoreFactory(ChatsModule module,
      Provider<DraftDao> draftDaoProvider) {
    this.module = module;
    this.draftDaoProvider = draftDaoProvider;
  }

  @Override
  public DraftsDao get() {
    return provideDraftStore(module, draftDaoProvider.get());
  }

  public static ChatDraftStoreFactory create(ChatsModule module,
      Provider<DraftDao> draftDaoProvider) {
    return new ChatDraftStoreFactory(module, draftDaoProvider);
  }

  /**
   * A null result from the module throws at once instead of being injected.
   */
  public static DraftsDao provideDraftStore(ChatsModule instance,
      DraftDao draftDao) {
    return Preconditions.checkNotNullFromProvides(instance.provideDraftsDao(draftDao));
  }
}
