/*
 * Supplies the UserMediaService built by MediaModule.provideUserMediaService from a
 * CurrentUserDao, a PhotoDao and an AudioRepository. The last two are the types that
 * SdkClientFactory and SdkServiceFactory produce. get resolves all three providers on every call
 * and passes them to the static provideUserMediaService, which throws if the module returns null.
 * create only stores the providers.
 */
package app.di.media;

import app.audio.AudioRepository;

import com.solvovia.common.data.currentUser.CurrentUserDao;
import com.solvovia.common.domain.currentUser.UserMediaService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserMediaServiceFactory implements Factory<UserMediaService> {
  private final MediaModule module;

  private final Provider<CurrentUserDao> userDaoProvider;

  /**
   * clientProvider holds the PhotoDao and repositoryProvider the AudioRepository. Both are passed
   * after userDao, in the order the module method expects.
   */
  private final Provider<PhotoDao> clientProvider;

  private final Provider<AudioRepository> repositoryProvider;

  public UserMediaServiceFactory(
      MediaModule module,
      Provider<CurrentUserDao> userDaoProvider,
      Provider<PhotoDao> clientProvider,
      Provider<AudioRepository> repositoryProvider) {
    this.module = module;
    this.userDaoProvider = userDaoProvider;
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserMediaService get() {
    return provideUserMediaService(
        module, userDaoProvider.get(), clientProvider.get(), repositoryProvider.get());
  }

  public static UserMediaServiceFactory create(
      MediaModule module,
      Provider<CurrentUserDao> userDaoProvider,
      Provider<PhotoDao> clientProvider,
      Provider<AudioRepository> repositoryProvider) {
    return new UserMediaServiceFactory(module, userDaoProvider, clientProvider, repositoryProvider);
  }

  public static UserMediaService provideUserMediaService(
      MediaModule instance,
      CurrentUserDao userDao,
      PhotoDao client,
      AudioRepository repository) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideUserMediaService(userDao, client, repository));
  }
}
