package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

/**
 * Listener for when the user's purchase history has been queried.
 */
public interface PurchaseHistoryListener {
    /**
     * Calls when the user's purchase history is queried.
     *
     * @param billingResult the result of the purchase history query
     * @param purchaseHistoryRecords a list of {@link PurchaseHistoryRecord PurchaseHistoryRecord}
     *                               object containing the purchases history
     */
    void onPurchaseHistoryResponse(BillingResult billingResult,
                                   List<PurchaseHistoryRecord> purchaseHistoryRecords);
}
