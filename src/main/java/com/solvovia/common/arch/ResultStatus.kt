/*
 * Outcome a ScreenResult reports: success, failure or cancellation.
 */
package com.solvovia.common.arch

enum class ResultStatus {
	SUCCESS, FAILED, CANCELED
}
