/*
 * Maps subscriptions to offer keys using the id holder chosen by the FTP or regular mode.
 * setFtpMode and setIdHolders must both run before buildSubscriptionMap or findCurrentIdHolder;
 * otherwise the lateinit fields throw.
 */
package com.solvovia.common.payment.domain

import subscription.Subscription

object SubscriptionIdRegistry {

    private const val OFFER_WEEK = "_ws"
    private const val OFFER_MONTH = "_ms"
    private const val OFFER_THREE_MONTH = "_3ms"
    private const val OFFER_HALF_YEAR = "_6ms"
    private const val OFFER_YEAR = "_ys"
    private const val OFFER_TRIAL = "_mts"
    private const val OFFER_SPECIAL = "_spec_offer"

    private lateinit var currentHolderId: String
    private lateinit var idHolders: List<SubscriptionsIdHolder>

    /**
     * A subscription whose sku matches no holder field is left out of the map, and two
     * subscriptions matching the same field leave only the later one.
     */
    fun buildSubscriptionMap(list: List<Subscription>): Map<String, Subscription> {
        val holder =
            findCurrentIdHolder() ?: throw IllegalStateException("SubscriptionsIdHolder not found. Is ProductManager initialized correctly?")

        return HashMap<String, Subscription>().apply {
            list.forEach {
                // The first matching branch wins, so if a holder uses one sku for two fields, only
                // the earlier key receives it.
                when (it.sku) {
                    holder.weekSkuId -> put(OFFER_WEEK, it)
                    holder.monthSkuId -> put(OFFER_MONTH, it)
                    holder.threeMonthSkuId -> put(OFFER_THREE_MONTH, it)
                    holder.halfYearSkuId -> put(OFFER_HALF_YEAR, it)
                    holder.yearSkuId -> put(OFFER_YEAR, it)
                    holder.trialSkuId -> put(OFFER_TRIAL, it)
                    holder.specialOfferSkuId -> put(OFFER_SPECIAL, it)
                }
            }
        }
    }

    fun setFtpMode(ftpMode: Boolean) {
        currentHolderId = when {
            ftpMode -> "FTP"
            else -> "REGULAR"
        }
    }

    fun setIdHolders(idHolders: List<SubscriptionsIdHolder>) {
        this.idHolders = idHolders
    }

    /**
     * Returns the first holder whose holderId equals the current mode id, or null when none match,
     * which buildSubscriptionMap turns into an IllegalStateException.
     */
    fun findCurrentIdHolder(): SubscriptionsIdHolder? {
        for (i in idHolders.indices) {
            val idHolder = idHolders[i]
            if (idHolder.holderId == currentHolderId) {
                return idHolder
            }
        }
        return null
    }
}
