/*
 * Exposes one Android view for implementers to supply.
 */
package app.longclick

import android.view.View

interface ViewProvider {
    val view: View
}
