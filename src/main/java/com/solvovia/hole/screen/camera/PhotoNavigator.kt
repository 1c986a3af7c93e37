/*
 * Navigator that places the photo dialog's child screens in the given container through the given
 * fragment manager.
 */
package com.solvovia.hole.screen.camera

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.solvovia.hole.navigation.FragmentNavigator

class PhotoNavigator(
    activity: FragmentActivity,
    fm: FragmentManager,
    containerId: Int
) : FragmentNavigator(
    activity,
    containerId,
    fm
)
