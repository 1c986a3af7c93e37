/*
 * A BillingException whose message embeds the failure code, e.g. "Billing failed with code 3".
 */
package com.solvovia.common.payment.model.exceptions

class GeneralBillingException(code: Int) : BillingException("Billing failed with code $code")
