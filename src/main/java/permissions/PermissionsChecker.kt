/*
 * Checks and requests runtime permissions through a PermissionRequester and turns permission
 * results into a PermissionState per permission.
 */
package permissions

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.solvovia.common.util.permissions.PermissionState

class PermissionsChecker(private val permissionResolver: PermissionRequester) {

    fun isPermissionGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(permissionResolver.requireContext(), permission) ==
            PackageManager.PERMISSION_GRANTED
    }

    fun mapGrantResults(
        permissions: Array<String>,
        grantResults: IntArray
    ): Map<String, PermissionState> {
        // Pairs each permission with the grant result at the same index, so grantResults must be
        // at least as long as permissions or indexing throws; a repeated permission keeps its last
        // entry in toMap. Example: [CAMERA, LOCATION] with [GRANTED, DENIED] and a rationale still
        // shown for LOCATION gives {CAMERA=GRANTED, LOCATION=DENIED}.
        return permissions.mapIndexed { index, permission ->
            permission to if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                PermissionState.GRANTED
            } else {
                // shouldShowRequestPermissionRationale(...) returns false when
                // permission is granted or the "Never ask again" option is checked
                if (isPermanentlyDenied(permission)) {
                    PermissionState.DENIED_FOREVER
                } else {
                    PermissionState.DENIED
                }
            }
        }.toMap()
    }

    /**
     * A denial counts as permanent whenever the system would no longer show a rationale for the
     * permission.
     */
    private fun isPermanentlyDenied(permission: String) =
        !ActivityCompat.shouldShowRequestPermissionRationale(
            permissionResolver.activity2,
            permission
        )

    fun requestPermissions(permissions: Array<String>, requestCode: Int) {
        permissionResolver.requestPermissions(permissions, requestCode)
    }
}
