/*
 * Assembles a BottomBarPresenter from a NotificationsSubscriber, LifecycleCallbacks and a
 * TabSwitchingBus via BottomBarModule.provideBottomBarPresenter. On each call, get() resolves the
 * three providers in argument order: interactor, stats, view. The static providePresenter accepts
 * them already resolved. statsProvider supplies the LifecycleCallbacks and viewProvider supplies
 * the TabSwitchingBus.
 */
package app.bottombar.di;

import com.solvovia.bottombar.BottomBarPresenter;
import com.solvovia.bottombar.ui.TabSwitchingBus;

import lifecycle.LifecycleCallbacks;
import notifications.rx.NotificationsSubscriber;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BottomBarPresenterFactory implements Factory<BottomBarPresenter> {
  private final BottomBarModule module;

  /**
   * The subscriber type here is the one BottomBarInteractorFactory yields.
   */
  private final Provider<NotificationsSubscriber> interactorProvider;

  private final Provider<LifecycleCallbacks> statsProvider;

  private final Provider<TabSwitchingBus> viewProvider;

  public BottomBarPresenterFactory(BottomBarModule module,
      Provider<NotificationsSubscriber> interactorProvider,
      Provider<LifecycleCallbacks> statsProvider, Provider<TabSwitchingBus> viewProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.statsProvider = statsProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public BottomBarPresenter get() {
    return providePresenter(module, interactorProvider.get(), statsProvider.get(), viewProvider.get());
  }

  public static BottomBarPresenterFactory create(BottomBarModule module,
      Provider<NotificationsSubscriber> interactorProvider,
      Provider<LifecycleCallbacks> statsProvider, Provider<TabSwitchingBus> viewProvider) {
    return new BottomBarPresenterFactory(module, interactorProvider, statsProvider, viewProvider);
  }

  public static BottomBarPresenter providePresenter(BottomBarModule instance,
      NotificationsSubscriber interactor, LifecycleCallbacks stats, TabSwitchingBus view) {
    // A null presenter from the module is turned into a NullPointerException by checkNotNull.
    return Preconditions.checkNotNull(instance.provideBottomBarPresenter(interactor, stats, view));
  }
}
