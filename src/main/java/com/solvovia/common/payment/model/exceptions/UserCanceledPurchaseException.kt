/*
 * A BillingException raised when the user cancels the purchase flow.
 */
package com.solvovia.common.payment.model.exceptions

class UserCanceledPurchaseException : BillingException("User canceled purchase")
