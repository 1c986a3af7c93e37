package com.solvovia.hole.screen.profile

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The host's Play services as a device with them answers: present and up to date. */
@Implements(GoogleApiAvailability::class)
class PlayServicesHost {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}
