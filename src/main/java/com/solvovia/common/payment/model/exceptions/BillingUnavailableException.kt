/*
 * A BillingException signalling that billing cannot be used right now.
 */
package com.solvovia.common.payment.model.exceptions

class BillingUnavailableException : BillingException("Billing unavailable at this moment")
