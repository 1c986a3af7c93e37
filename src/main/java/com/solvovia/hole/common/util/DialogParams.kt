/*
 * Describes one alert dialog for buildAlertDialog: the message is required, while the title and
 * each button are optional and left out when null.
 */
package com.solvovia.hole.common.util

import androidx.annotation.StringRes

data class DialogParams(
    @StringRes val titleRes: Int?,
    @StringRes val messageRes: Int,
    val positiveButton: ButtonParams?,
    val negativeButton: ButtonParams?
)
