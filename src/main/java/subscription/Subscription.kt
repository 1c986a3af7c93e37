/*
 * Describes a purchasable subscription; toString prints every field and shows price=null when no
 * PriceModel is set.
 */
package subscription

data class Subscription(
        val sku: String,
        val hasTrial: Boolean,
        val purchaseCount: Int,
        val price: PriceModel?
){
    override fun toString(): String {
        return "Subscription(sku=$sku, hasTrial=$hasTrial, purchaseCount=$purchaseCount, price=$price)"
    }
}
