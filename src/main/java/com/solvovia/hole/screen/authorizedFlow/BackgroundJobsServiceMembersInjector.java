/*
 * Static helpers that each assign one value directly to a field of the given
 * BackgroundJobsService, with no checks, so each field keeps its previous value until its helper
 * runs. Method names do not always match the field written: injectUserSession sets
 * messagesService, injectCommonUtils sets visibilityChangeNotifier and injectArchComponent sets
 * workers. The calls are independent of one another, so their order does not matter.
 */
package com.solvovia.hole.screen.authorizedFlow;

import app.messages.ChatMessagesRepository;
import com.solvovia.common.arch.RxWorkers;
import com.solvovia.common.domain.currentUser.CurrentUserService;
import com.solvovia.common.domain.currentUser.ObserveRequestStateUseCase;
import com.solvovia.common.domain.events.EventsServiceController;
import com.solvovia.common.util.AppVisibilityTracker;

public final class BackgroundJobsServiceMembersInjector {
  public static void injectCurrentUserService(BackgroundJobsService instance,
      CurrentUserService currentUserService) {
    instance.currentUserService = currentUserService;
  }

  public static void injectEventsServiceController(BackgroundJobsService instance,
      EventsServiceController eventsController) {
    instance.eventsController = eventsController;
  }

  public static void injectUserSession(BackgroundJobsService instance,
      ChatMessagesRepository messagesService) {
    instance.messagesService = messagesService;
  }

  public static void injectObserveRequestStateUseCase(BackgroundJobsService instance,
      ObserveRequestStateUseCase observeRequestStateUseCase) {
    instance.observeRequestStateUseCase = observeRequestStateUseCase;
  }

  public static void injectCommonUtils(BackgroundJobsService instance,
      AppVisibilityTracker visibilityChangeNotifier) {
    instance.visibilityChangeNotifier = visibilityChangeNotifier;
  }

  public static void injectArchComponent(BackgroundJobsService instance, RxWorkers workers) {
    instance.workers = workers;
  }
}
