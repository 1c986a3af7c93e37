/*
 * A plain IllegalStateException with no message, outside both sealed billing hierarchies.
 */
package com.solvovia.common.payment.model.exceptions

class NoTrialSubscriptionException : IllegalStateException()
