/*
 * An immutable value holder for a circular region given by a centre latitude and longitude, a
 * radius, an optional name and two flags for whether arrival and departure should be registered.
 * Constructor values are private and exposed only through read-only getters. equals compares all
 * seven values while hashCode uses only the id, so equal models always share a hash, and models
 * with the same id share a bucket in hashed collections but still differ under equals.
 */
package app.location

class GeoFenceModel(
    private val geoFenceIdParam: String,
    private val geoFenceNameParam: String?,
    private val geoFenceLatitudeParam: Double,
    private val geoFenceLongitudeParam: Double,
    private val geoFenceRadiusParam: Double,
    private val geoFenceRegisterArrivalParam: Boolean,
    private val geoFenceRegisterDepartureParam: Boolean
) {
    //Equals implementation
    override fun equals(any: Any?): Boolean {
        // A null argument is never equal.
        if (any == null) {
            return false
        }
        // Check class type
        return if (any.javaClass == GeoFenceModel::class.java) {
            val anyGeoFence = any as GeoFenceModel
            // Every field must match. The nullable name is compared null-safely, so two models
            // whose names are both null count as equal on that field.
            this.geoFenceId == anyGeoFence.geoFenceId && this.geoFenceName == anyGeoFence.geoFenceName && this.geoFenceLatitude == anyGeoFence.geoFenceLatitude && this.geoFenceLongitude == anyGeoFence.geoFenceLongitude && this.geoFenceRadius == anyGeoFence.geoFenceRadius && this.geoFenceRegisterArrival == anyGeoFence.geoFenceRegisterArrival && this.geoFenceRegisterDeparture == anyGeoFence.geoFenceRegisterDeparture
        } else {
            //Return by default if Any? type is not GeoFenceModel
            false
        }
    }

    //Hashcode implementation
    //Must return the same hashcode when objects are equal
    override fun hashCode(): Int {
        //Return using internal identifier only
        return geoFenceId.hashCode()
    }

    //region Getters
    //Getters for properties
    val geoFenceId: String
        get() = geoFenceIdParam
    val geoFenceName: String?
        get() = geoFenceNameParam
    val geoFenceLatitude: Double
        get() = geoFenceLatitudeParam
    val geoFenceLongitude: Double
        get() = geoFenceLongitudeParam
    val geoFenceRadius: Double
        get() = geoFenceRadiusParam
    val geoFenceRegisterArrival: Boolean
        get() = geoFenceRegisterArrivalParam
    val geoFenceRegisterDeparture: Boolean
        get() = geoFenceRegisterDepartureParam
    //endregion

    //Implementation of ToString method
    override fun toString(): String {
        // The text begins with LibraryLocationGeoFenceModel instead of the class name, so searches
        // in logs need that prefix. It prints the raw constructor values, which match the getters.
        return "LibraryLocationGeoFenceModel(geoFenceId=$geoFenceIdParam, geoFenceName=$geoFenceNameParam, geoFenceLatitude=$geoFenceLatitudeParam, geoFenceLongitude=$geoFenceLongitudeParam, geoFenceRadius=$geoFenceRadiusParam, geoFenceRegisterArrival=$geoFenceRegisterArrivalParam, geoFenceRegisterDeparture=$geoFenceRegisterDepartureParam)"
    }
}
