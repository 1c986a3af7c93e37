/*
 * Card that shows one location on a Google Maps MapView. showLocation creates the MapView on first
 * use and hides the overlay image. It then waits for getMapAsync to deliver the GoogleMap to
 * applyMap. applyMap stores the map and sets camera, clickability and an optional marker. It shows
 * the overlay only for non-clickable maps. The stored map lets attach and detach switch the map
 * type between normal and none.
 */
package com.solvovia.hole.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.hole.R

class UserMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set only when getMapAsync delivers; while it is null the attach and detach hooks do nothing.
     */
    private var googleMap: GoogleMap? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_user_map, this)
        findViewById<ImageView>(R.id.mapLocationOverlay).setVisibleOrGone(false)
    }

    fun setClickEnabled(clickEnabled: Boolean) {
    }

    fun showLocation(
        lat: Double,
        lng: Double,
        zoom: Float = 14f,
        isClickEnabled: Boolean = false
    ) {
        // A null map means no map has been delivered yet, so the MapView gets onCreate before
        // getMapAsync is requested.
        if (googleMap == null) {
            findViewById<MapView>(R.id.map).onCreate(null)
        }
        // The overlay stays hidden while the map loads; applyMap sets its final visibility.
        findViewById<ImageView>(R.id.mapLocationOverlay).setVisibleOrGone(false)
        findViewById<MapView>(R.id.map).getMapAsync { map ->
            map.applyMap(isClickEnabled, lat, lng, zoom)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        googleMap?.setMapType(GoogleMap.MAP_TYPE_NORMAL)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // MAP_TYPE_NONE while detached stops drawing map tiles; reattaching restores the normal
        // type.
        googleMap?.setMapType(GoogleMap.MAP_TYPE_NONE)
    }

    private fun GoogleMap.applyMap(
        isClickEnabled: Boolean,
        lat: Double,
        lng: Double,
        zoom: Float
    ) {
        googleMap = this
        MapsInitializer.initialize(context)
        setMapType(GoogleMap.MAP_TYPE_NORMAL)
        uiSettings.isMapToolbarEnabled = false
        // With the default isClickEnabled = false the MapView itself takes no clicks.
        findViewById<MapView>(R.id.map).isClickable = isClickEnabled
        val latLng = LatLng(lat, lng)
        // For example, showLocation(lat, lng) without a zoom centres the camera at zoom 14.
        moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
        // A marker is added only for clickable maps; for other maps the overlay image is shown
        // instead, as the last line sets.
        if (isClickEnabled) {
            addMarker(MarkerOptions().position(latLng))
        }
        findViewById<ImageView>(R.id.mapLocationOverlay).setVisibleOrGone(!isClickEnabled)
    }
}
