/*
 * Shows the host activity's no-connection state when it is an ErrorView; otherwise does nothing.
 */
package com.solvovia.hole.common.view

import androidx.fragment.app.Fragment
import com.solvovia.common.util.ErrorView

fun Fragment.notifyHostActivity() {
    (activity as? ErrorView)?.showNoConnection()
}
