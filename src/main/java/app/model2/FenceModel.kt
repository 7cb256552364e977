package app.model2

/** The geofence a trigger event came from: the fuller geofence model of this package, under the name the event names it by. */
typealias FenceModel = GeoFenceModel
