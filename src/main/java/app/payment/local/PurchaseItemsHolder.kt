package app.payment.local

import com.solvovia.sdk.purchases.domain.model.PurchaseItem

/**
 * The purchase items the app last read from the server, kept for the app's run (AppModule holds
 * one). A purchase makes them stale: invalidate() drops them, so the next read asks the server.
 */
class PurchaseItemsHolder {

    var items: List<PurchaseItem>? = null

    fun invalidate() {
        items = null
    }
}
