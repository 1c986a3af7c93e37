/*
 * Abstracts the host PermissionsChecker uses to get a context and activity and to request
 * permissions.
 */
package permissions

import android.app.Activity
import android.content.Context

interface PermissionRequester {
    fun hasPendingRequest(): Boolean

    fun finish()

    val activity2: Activity

    fun requestPermissions(permissions: Array<out String>, requestCode: Int)

    fun requireContext(): Context
}
