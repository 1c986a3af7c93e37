/*
 * Sealed IllegalStateException base, separate from BillingException, for receipt, product-list and
 * validation failures.
 */
package com.solvovia.common.payment.model.exceptions

sealed class BillingSoulException(message: String) : IllegalStateException(message)
