package mapsupport

import za.co.elrebex.triplogbookandroid.R

/** Icons shown in markers: the route's pins, and one per kind of place. */
object MarkerIconRes {
    val startPin = R.drawable.marker_start_pin
    val endPin = R.drawable.marker_end_pin
    val home = R.drawable.marker_home
    val office = R.drawable.marker_office
    val school = R.drawable.marker_school
    val serviceCenter = R.drawable.marker_service_center
    val shop = R.drawable.marker_shop
    val gym = R.drawable.marker_gym
    val client = R.drawable.marker_client
    val park = R.drawable.marker_park
    val fuel = R.drawable.marker_fuel
    val defaultIcon = R.drawable.marker_default
}
