/*
 * Static helper that writes the given CurrentUserService straight into the worker's
 * currentUserService field, with no null check.
 */
package com.solvovia.common.worker.uploadSimInfo;

import com.solvovia.common.domain.currentUser.CurrentUserService;

public final class UploadSimInfoWorkerMembersInjector {
  public static void injectCurrentUserService(UploadSimInfoWorker instance,
      CurrentUserService currentUserService) {
    instance.currentUserService = currentUserService;
  }
}
