package mapsupport

import za.co.elrebex.triplogbookandroid.R

/** Layouts that marker bitmaps are drawn from. */
object MarkerLayoutRes {
    val numberedMarker = R.layout.library_maps_marker_numbered
    val fenceMarker = R.layout.library_maps_marker_fence
    val waypoint = R.layout.library_maps_marker_waypoint
    val startPin = R.layout.library_maps_marker_start_pin
    val endPin = R.layout.library_maps_marker_end_pin
}
