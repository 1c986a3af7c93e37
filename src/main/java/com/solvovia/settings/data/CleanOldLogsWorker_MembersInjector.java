/*
 * Writes the given CleanOldLogsUseCase directly into an existing worker's field, replacing any
 * earlier value.
 */
package com.solvovia.settings.data;

import com.solvovia.settings.domain.CleanOldLogsUseCase;

public final class CleanOldLogsWorker_MembersInjector {
  public static void injectCleanOldLogsUseCase(CleanOldLogsWorker instance,
      CleanOldLogsUseCase cleanOldLogsUseCase) {
    instance.cleanOldLogsUseCase = cleanOldLogsUseCase;
  }
}
