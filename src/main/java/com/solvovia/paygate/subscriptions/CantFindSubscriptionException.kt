/*
 * Signals that no loaded subscription exists for the given period key.
 */
package com.solvovia.paygate.subscriptions

class CantFindSubscriptionException(period: String) : IllegalArgumentException("Can't find subscription $period")
