/*
 * Sealed IllegalStateException base for billing failures, keeping subclasses within this package.
 */
package com.solvovia.common.payment.model.exceptions

sealed class BillingException(message: String) : IllegalStateException(message)
