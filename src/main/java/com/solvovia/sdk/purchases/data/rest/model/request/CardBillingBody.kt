/*
 * Request body naming the bundle whose card billing page is wanted.
 */
package com.solvovia.sdk.purchases.data.rest.model.request

internal class CardBillingBody(val bundleId: String)
