/*
 * A BillingException raised when the item being purchased is already owned.
 */
package com.solvovia.common.payment.model.exceptions

class PurchaseItemAlreadyOwnedException : BillingException("Item already owned")
