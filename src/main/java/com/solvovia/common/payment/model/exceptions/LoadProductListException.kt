/*
 * A BillingSoulException signalling that the product list could not be loaded.
 */
package com.solvovia.common.payment.model.exceptions

class LoadProductListException : BillingSoulException("Can't load product list")
