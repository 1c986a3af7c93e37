/*
 * A BillingException raised for a developer error, with a fixed message.
 */
package com.solvovia.common.payment.model.exceptions

class BillingDeveloperException : BillingException("Developer error")
