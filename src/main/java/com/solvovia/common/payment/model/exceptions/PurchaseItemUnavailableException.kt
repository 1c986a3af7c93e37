/*
 * A BillingException signalling that the requested item cannot be purchased.
 */
package com.solvovia.common.payment.model.exceptions

class PurchaseItemUnavailableException : BillingException("Item cannot be purchased")
