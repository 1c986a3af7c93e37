/*
 * Implements the purchase repository on top of a Google Play billing client and the SDK's purchase
 * and user services. Prices come directly from subscription SKU details. A restore reads active
 * and past subscriptions, merges them by id, and sends every receipt to the server, ignoring
 * failures. It then refreshes the user, fetches the server's purchase list and reports whether any
 * membership there is still valid. Validating a single purchase sends one receipt and turns server
 * HTTP errors into app exceptions.
 */
package com.solvovia.common.payment.data

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.solvovia.common.payment.domain.GooglePlayBillingClient
import com.solvovia.common.payment.model.exceptions.CantAddReceiptException
import com.solvovia.common.payment.model.exceptions.SoulSubscriptionValidationException
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.common.data.SoulDateProvider
import com.solvovia.sdk.common.error.SoulApiException
import com.solvovia.sdk.purchases.domain.model.DonePurchases
import com.solvovia.sdk.purchases.domain.model.PurchaseItem
import com.solvovia.sdk.purchases.domain.model.ReceiptParams
import com.solvovia.sdk.purchases.domain.model.ReceiptType

import io.reactivex.Completable
import io.reactivex.Single

import java.util.Currency
import java.util.Date
import java.util.Locale

import kotlin.Pair

import subscription.PriceModel

class SubscriptionPurchaseGoogleRepository(
    private val billingClient: GooglePlayBillingClient,
    private val sdk: SoulSdk
) : PurchaseRepository {

    /**
     * Only the completion matters, so the receipt response is dropped; API errors are remapped and
     * any other error passes through unchanged.
     */
    private fun validatePurchase(params: ReceiptParams): Completable {
        return sdk.purchases.receipt(params)
            .ignoreElement()
            .onErrorResumeNext { th ->
                var tmp = th
                if (th is SoulApiException) {
                    tmp = mapApiException(th)
                }
                Completable.error(tmp)
            }
    }

    /**
     * A membership counts as valid when its lowercased name, for example Membership becoming
     * membership, is in the SKU list and validBefore is either epoch zero, treated as no expiry,
     * or not earlier than the server date.
     */
    private fun hasValidSubscription(list: List<PurchaseItem>): Boolean {
        val currentDate: Date = SoulDateProvider.serverDate()

        for (item in list) {
            if (MembershipSkus.getMembershipSkus().contains(item.name.toLowerCase(Locale.ROOT))
                && (item.validBefore.time == 0.toLong() || item.validBefore >= currentDate)
            ) {
                return true
            }
        }

        return false
    }

    private fun mapApiException(e: SoulApiException): Exception {
        // For example, 403 becomes a validation exception, while 404 or 401 becomes
        // CantAddReceiptException.
        return if (e.httpCode == 403 || e.httpCode == 406 || e.httpCode == 500) {
            SoulSubscriptionValidationException()
        } else {
            CantAddReceiptException()
        }
    }

    private fun toReceiptParams(purchase: Purchase): ReceiptParams {
        // Only the first SKU is sent, and first() throws if the purchase has no SKUs.
        return ReceiptParams(
            purchase.skus.first(),
            purchase.purchaseToken,
            purchase.signature,
            ReceiptType.SUBSCRIPTION
        )
    }

    private fun toHistoryReceiptParams(purchase: PurchaseHistoryRecord): ReceiptParams {
        return ReceiptParams(
            purchase.skus.first(),
            purchase.purchaseToken,
            purchase.signature,
            ReceiptType.SUBSCRIPTION
        )
    }

    // Active purchases win over history records that share the same id
    private fun zipPurchases(
        purchases: List<ReceiptParams>,
        purchaseHistory: List<ReceiptParams>
    ): List<ReceiptParams> {
        // Insertion order is kept, so active [A] with history [A', B] gives [A, B], where A is the
        // active record.
        val map: MutableMap<String, ReceiptParams> = LinkedHashMap()
        for (purchase in purchases) {
            map[purchase.id] = purchase
        }
        for (purchase in purchaseHistory) {
            if (!map.containsKey(purchase.id)) {
                map[purchase.id] = purchase
            }
        }
        return map.values.toList()
    }

    private fun getMyPurchases2(): Single<DonePurchases> {
        return sdk.purchases.getMyPurchases()
    }

    override fun getSkuDetails(skuList: List<String>): Single<List<Pair<String, PriceModel>>> {
        // The subs type limits the query to subscriptions, and an unknown currency code makes
        // Currency.getInstance throw, which fails the Single.
        return billingClient.querySkuDetails(skuList, "subs")
            .map { list ->
                list.map { priceModel ->
                    priceModel.sku to PriceModel(
                        priceModel.priceAmountMicros,
                        Currency.getInstance(priceModel.priceCurrencyCode)
                    )
                }
            }
    }

    override fun restorePurchases(): Single<Boolean> {
        val activeSubscriptions = billingClient.queryPurchases("subs")
            .map { it.map { purchase -> toReceiptParams(purchase) } }

        val historySubscriptions = billingClient.queryPurchaseHistory("subs")
            .map { it.map { purchase -> toHistoryReceiptParams(purchase) } }

        // zip waits for both billing queries, and a failure in either one fails the whole restore.
        return Single.zip(activeSubscriptions, historySubscriptions) { active, history ->
            zipPurchases(active, history)
        }
            .flatMap { list ->
                Completable.merge(list.map { validatePurchase(it).onErrorComplete() })
                    .andThen(sdk.users
                        .refreshCurrentUser()
                        .onErrorComplete())
                    .andThen(getMyPurchases2())
            }
            .map { done -> hasValidSubscription(done.items) }
    }

    override fun validatePurchase(purchase: Purchase): Completable {
        // Unlike the restore path, errors here reach the caller as mapped exceptions.
        return validatePurchase(toReceiptParams(purchase))
    }
}
