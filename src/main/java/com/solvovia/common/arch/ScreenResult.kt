/*
 * Result tied to a request code; isSuccess is fixed from status at construction.
 */
package com.solvovia.common.arch

data class ScreenResult(val requestCode: Int, val status: ResultStatus, val data: Any? = null) {
    val isSuccess = status == ResultStatus.SUCCESS
}
