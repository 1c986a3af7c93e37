/*
 * Static helper that assigns the SoulSdk to the app's sdk field.
 */
package com.solvovia.hole.app;

import com.solvovia.sdk.SoulSdk;

public final class HoleAppMembersInjector {
  public static void injectSdk(HoleApp instance, SoulSdk sdk) {
    instance.sdk = sdk;
  }
}
