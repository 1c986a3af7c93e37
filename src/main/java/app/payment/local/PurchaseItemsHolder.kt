package app.payment.local

import com.solvovia.sdk.purchases.domain.model.PurchaseItem
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The purchase items the app last read from the server, kept for the app's run. A purchase makes
 * them stale: invalidate() drops them, so the next read asks the server.
 */
@Singleton
class PurchaseItemsHolder @Inject constructor() {

    var items: List<PurchaseItem>? = null

    fun invalidate() {
        items = null
    }
}
