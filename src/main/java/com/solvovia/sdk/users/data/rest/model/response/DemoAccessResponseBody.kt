/*
 * Response model that reads the demo_access_expires_time JSON field into a Date.
 */
package com.solvovia.sdk.users.data.rest.model.response

import com.google.gson.annotations.SerializedName
import java.util.Date

internal class DemoAccessResponseBody(
    @SerializedName("demo_access_expires_time")
    val demoExpirationDate: Date
)
