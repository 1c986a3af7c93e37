/*
 * Lists the three units in which a Duration count is measured.
 */
package com.solvovia.sdk.purchases.domain.model

enum class DurationUnit {
    DAY, MONTH, YEAR
}
