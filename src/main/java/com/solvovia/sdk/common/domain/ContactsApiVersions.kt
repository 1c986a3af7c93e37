/*
 * Bundles the ApiVersion values for contacts and contact.
 */
package com.solvovia.sdk.common.domain

public data class ContactsApiVersions(
    val contacts: ApiVersion,
    val contact: ApiVersion,
)
