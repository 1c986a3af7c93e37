/*
 * Static helpers that write injected values straight into the worker's fields: injectSdk fills
 * soulSdk and the properties helper fills userProperties, without null checks.
 */
package com.solvovia.hole.app.analytics.amplitude;

import com.solvovia.common.analytics.AnalyticsUserProperties;
import com.solvovia.sdk.SoulSdk;

public final class AmplitudeEventWorkerMembersInjector {
  public static void injectSdk(AmplitudeEventWorker instance, SoulSdk sdk) {
    instance.soulSdk = sdk;
  }

  public static void injectAnalyticsUserProperties(AmplitudeEventWorker instance,
      AnalyticsUserProperties userProperties) {
    instance.userProperties = userProperties;
  }
}
