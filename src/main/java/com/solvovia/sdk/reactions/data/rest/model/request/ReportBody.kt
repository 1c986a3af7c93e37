/*
 * Request body for a report; comment and screen are optional.
 */
package com.solvovia.sdk.reactions.data.rest.model.request

class ReportBody(
        val reason: String,
        val comment: String?,
        val screen: String?
)
