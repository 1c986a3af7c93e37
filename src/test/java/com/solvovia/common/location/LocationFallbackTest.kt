/*
 * Runs the location repository over a Google location source on the Robolectric application and a
 * server source on a signed-in SDK, and checks the permission rules. With the argument true,
 * observing yields the server's geo-IP place marked as cached, and refreshing completes. With
 * false, observing and refreshing both fail with NoPermissionsException.
 */
package com.solvovia.common.location

import android.app.Application
import com.solvovia.sdk.StandIn
import com.solvovia.sdk.common.domain.model.Location
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The device's location, and the server's geo-IP place where the device gives none and an approximate place may do. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationFallbackTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun withoutTheLocationPermissionOnlyAnApproximatePlaceComesFromTheServersGeoIp() {
        val sdk = standIn.sdk()
        standIn.signIn(sdk, "nearby@example.com")
        val provider = SoulUserLocationRepository(GoogleUserLocationSource(RuntimeEnvironment.getApplication()), SoulUserLocationSource(sdk))

        // The 15 s timeout makes a stream that never emits fail the test instead of hanging it.
        val approximate = provider.observeLocation(true).timeout(15, SECONDS).blockingGet()
        // The place is the server's geo-IP result, so fromCache is true for it.
        assertEquals(Location(38.7223, -9.1393), approximate.location)
        assertTrue(approximate.fromCache)

        // With false there is no fallback: the error comes instead of the server's place.
        provider.observeLocation(false).test().awaitDone(15, SECONDS).assertError(NoPermissionsException::class.java)
        provider.refreshLocation(true).test().awaitDone(15, SECONDS).assertComplete()
        provider.refreshLocation(false).test().awaitDone(15, SECONDS).assertError(NoPermissionsException::class.java)
    }
}
