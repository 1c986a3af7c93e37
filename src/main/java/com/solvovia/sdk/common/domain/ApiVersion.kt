/*
 * Lists the API versions the SDK can request.
 */
package com.solvovia.sdk.common.domain

public enum class ApiVersion(public val version: String) {
    /**
     * Holds the version string, for example "1.0.0".
     */
    V_1_0_0("1.0.0"),
}
