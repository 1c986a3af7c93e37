/*
 * A BillingSoulException raised when a subscription fails validation.
 */
package com.solvovia.common.payment.model.exceptions

class SoulSubscriptionValidationException : BillingSoulException("Subscription not valid")
