/*
 * Gson request body whose single boolean is written under the JSON key emails_unsubscribed.
 */
package com.solvovia.sdk.users.data.rest.model.request

import com.google.gson.annotations.SerializedName

internal data class EmailsSubscriptionPatchBody(
    @SerializedName("emails_unsubscribed")
    val emailsUnsubscribed: Boolean
)
