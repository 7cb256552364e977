package app.model2

/* GeoFenceModel's position and radius under the short names the place-update step reads. */

val GeoFenceModel.latitude: Double get() = geoFenceLatitude
val GeoFenceModel.longitude: Double get() = geoFenceLongitude
val GeoFenceModel.radius: Int get() = geoFenceRadius
