package za.co.brivevo.librarymaps.geofenceplot

/** Constants of the geofence plot helper. */
class LibraryMapsGeoFencePlotHelperConstants {
    /** How the radius line drawn over a map view is worked out. */
    enum class EnumLibraryMapsDottedLineRadiusOnMapViewCalcPreference {
        /** From the screen points of the fence's centre and of a point on its edge. */
        CenterAndEdgePointCoordinates
    }
}
