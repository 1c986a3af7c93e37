/*
 * A parent of PhotoFragment may implement this to open app settings.
 */
package com.solvovia.hole.screen.camera

interface AppSettingsOpener {

    fun openAppSettings()
}
