/*
 * Reports payment availability by returning the purchase repository's restorePurchases Single
 * unchanged, so its Boolean result and any error reach the subscriber directly.
 */
package com.solvovia.common.payment.domain

import app.payment.local.PurchaseItemsHolder
import com.solvovia.common.payment.data.PurchaseRepository
import com.solvovia.sdk.SoulSdk
import io.reactivex.Single

class PaymentAvailabilityUseCase(
    private val repository: PurchaseRepository,
    private val localSource: PurchaseItemsHolder,
    private val sdk: SoulSdk,
) {
    fun isAvailable(): Single<Boolean> =
        repository.restorePurchases()

}
