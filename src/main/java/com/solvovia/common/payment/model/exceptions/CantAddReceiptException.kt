/*
 * A BillingSoulException raised when a purchase receipt cannot be added.
 */
package com.solvovia.common.payment.model.exceptions

class CantAddReceiptException : BillingSoulException("Can't add receipt")
