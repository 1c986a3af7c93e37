/*
 * Static helper that assigns a CurrentUserService directly to the worker's currentUserService
 * field; a null argument is stored as is.
 */
package com.solvovia.hole.app.notifications.onesignal.workers;

import com.solvovia.common.domain.currentUser.CurrentUserService;

public final class UploadOneSignalDataWorkerMembersInjector {
  public static void injectCurrentUserService(UploadOneSignalDataWorker instance,
      CurrentUserService currentUserService) {
    instance.currentUserService = currentUserService;
  }
}
