/*
 * Reports whether the app holds camera, read-storage or fine-location permission. Each check reads
 * the runtime grant state for the given context.
 */
package app.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class PermissionChecker(
    private val context: Context
) {

    private fun hasPermission(permission: String): Boolean {
        val permissionState = ContextCompat.checkSelfPermission(context, permission)
        // Any state other than PERMISSION_GRANTED, denied included, counts as not held.
        return permissionState == PackageManager.PERMISSION_GRANTED
    }

    fun hasCameraPermission(): Boolean = hasPermission(Manifest.permission.CAMERA)

    fun hasStoragePermission(): Boolean = hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)

    fun hasLocationPermission(): Boolean =
        hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
}
