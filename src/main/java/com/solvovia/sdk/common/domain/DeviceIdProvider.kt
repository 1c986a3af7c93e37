/*
 * Exposes a device identifier as a read-only string property.
 */
package com.solvovia.sdk.common.domain

public interface DeviceIdProvider {
    public val deviceId: String
}
