/*
 * A BillingSoulException signalling that the loaded product list came back empty.
 */
package com.solvovia.common.payment.model.exceptions

class EmptyProductListException : BillingSoulException("Product list is empty")
