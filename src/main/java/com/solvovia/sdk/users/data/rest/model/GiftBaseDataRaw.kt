/*
 * Gift description, read under the gift key of GiftRaw and mapped by toGiftBaseData.
 */
package com.solvovia.sdk.users.data.rest.model

internal class GiftBaseDataRaw(
    val bundle: Bundle,
    val slug: String
) {
    class Bundle(
        val description: String,
        val name: String
    )
}
