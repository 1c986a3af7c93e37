/*
 * Fragment helpers that show a long red snackbar with either the given text or the default
 * no-network text, or that ask the host activity to show its no-connection state.
 */
package com.solvovia.hole.common.util

import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.solvovia.common.util.ErrorView
import com.solvovia.hole.R

fun Fragment.showSnackbar(text: String) {

    // Nothing is shown when the fragment has no view, for example before onCreateView or after
    // onDestroyView.
    view?.let {
        val snackbar = Snackbar.make(it, text, Snackbar.LENGTH_LONG)
            .applyBackgroundColor(R.color.red)
        snackbar.show()
    }
}

internal fun Fragment.showDefaultSnackbar() {
    view?.let {
        val text = this.resources.getString(R.string.screen_no_network_error_view__title)
        val snackbar = Snackbar.make(it, text, Snackbar.LENGTH_LONG)
            .applyBackgroundColor(R.color.red)
        snackbar.show()
    }
}

/**
 * Does nothing unless the host activity implements ErrorView.
 */
internal fun Fragment.notifyHostActivity() {
    (activity as? ErrorView)?.showNoConnection()
}
