/*
 * Lists the lowercase SKU names counted as memberships when purchases are checked for a valid
 * subscription.
 */
package com.solvovia.common.payment.data

object MembershipSkus {
    private val MEMBERSHIP_SKUS: Array<String> = arrayOf(
        "membership",
        "custom_membership"
    )

    fun getMembershipSkus(): Array<String> {
        return MEMBERSHIP_SKUS
    }
}
