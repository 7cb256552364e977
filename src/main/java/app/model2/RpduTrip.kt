/*
 * Holds one trip record: time, trip type, odometer readings, route, reason and a rate amount.
 * Trips come from create with a zero amount, and setRebId or setTripRateAmount fill the amount in
 * later. Java code and the rate calculation read the fields through the explicit getters, some of
 * which use other names for the same fields. The companion offers a newest-first comparator and an
 * oldest-first comparator, both tie-broken by opening odometer.
 */
package app.model2

import java.util.Comparator

/**
 * Only tripRateAmount is mutable; every other field is fixed at construction.
 */
class RpduTrip(
    @JvmField @get:JvmName("getTripDateTimeUtc") val tripDateTimeUtc: Double,
    @JvmField @get:JvmName("getTripTypeId") val tripTypeId: Int,
    @JvmField @get:JvmName("getTripTypeDescription") val tripTypeDescription: String,
    @JvmField @get:JvmName("getTripOdoOpening") val tripOdoOpening: Double,
    @JvmField @get:JvmName("getTripOdoClosing") val tripOdoClosing: Double,  // trip distance derived from Opening and Closing ODO
    @JvmField @get:JvmName("getTripFrom") val tripFrom: String?,
    @JvmField @get:JvmName("getTripTo") val tripTo: String?,
    @JvmField @get:JvmName("getTripReason") val tripReason: String?,
    @JvmField @get:JvmName("getTripRateAmount") var tripRateAmount: Double
) {
    @Suppress("unused")
    fun setTripRateAmount(tripRateAmount:Double) {
        this.tripRateAmount=tripRateAmount
    }

    /**
     * tripOdoClosing is left out, so two trips that differ only in closing odometer are equal.
     */
    override fun equals(other: Any?): Boolean {
        if(  RpduTrip::class.java != other?.javaClass ) return false
        other as RpduTrip

        return ( tripDateTimeUtc    == other.tripDateTimeUtc)
                && (tripTypeId              == other.tripTypeId)
                && (tripTypeDescription     == other.tripTypeDescription)
                && (tripOdoOpening          == other.tripOdoOpening)
                && (tripFrom                == other.tripFrom)
                && (tripTo                  == other.tripTo)
                && (tripReason              == other.tripReason)
                && (tripRateAmount          == other.tripRateAmount)
    }

    /**
     * Hashes time, type id and opening odometer, which are all fields that equals also compares,
     * so equal trips always share a hash.
     */
    override fun hashCode(): Int {
        var result = tripDateTimeUtc.hashCode()
        result     = 31 * result + tripTypeId.hashCode()
        result     = 31 * result + tripOdoOpening.hashCode()

        return result
    }

    override fun toString(): String {
        return "RPDUTrip("+
                "tripDateTimeUTCLong=" +  tripDateTimeUtc  +", "+
                "tripTypeId="        +  tripTypeId         +", "+
                "tripTypeDescription="+  tripTypeDescription+", "+
                "tripODOOpening="    +  tripOdoOpening     +", "+
                "tripODOClosing="    +  tripOdoClosing     +", "+
                "tripFrom="      +  tripFrom           +", "+
                "tripTo="        +  tripTo             +", "+
                "tripReason="        +  tripReason         +", "+
                "tripRateAmount="   +  tripRateAmount      +
                ")"
    }

    // The getters Java readers call (the fields are @JvmField, so none is generated), and the
    // rate calculation's names: trip type, opening and closing odometer, and the trip's amount
    fun getTripDateTimeUtc(): Double = tripDateTimeUtc
    fun getTripTypeDescription(): String = tripTypeDescription
    fun getTripOdoOpening(): Double = tripOdoOpening
    fun getTripOdoClosing(): Double = tripOdoClosing
    fun getTripFrom(): String? = tripFrom
    fun getTripTo(): String? = tripTo
    fun getTripReason(): String? = tripReason
    fun getTripRateAmount(): Double = tripRateAmount
    /**
     * getNet returns the type id, getRebId returns the rate amount, and setRebId writes that same
     * amount.
     */
    fun getNet(): Int = tripTypeId
    fun getDistanceStart(): Double = tripOdoOpening
    fun getDistanceFinal(): Double = tripOdoClosing
    fun getRebId(): Double = tripRateAmount
    fun setRebId(amount: Double) {
        tripRateAmount = amount
    }

    companion object {

        val comparator : Comparator<RpduTrip>

        /** Oldest trip first; at the same time, the lower opening odometer first. */
        val comparatorAsc: Comparator<RpduTrip> =
            compareBy<RpduTrip>({ it.tripDateTimeUtc }, { it.tripOdoOpening })

        init {
            // Orders newest first, then by higher opening odometer. For example, c1 at time 100
            // and c2 at time 200 gives 1, so c2 sorts ahead. At equal times, c1 odometer 50 and c2
            // odometer 80 also gives 1.
            comparator = object: Comparator<RpduTrip> {
                override fun compare( c1: RpduTrip?, c2: RpduTrip?): Int {

                    if( null!=c1 && null!=c2 ) return (
                            if( c2.tripDateTimeUtc > c1.tripDateTimeUtc ) 1   // dateTimeUtc DESCENDING
                            else if( c2.tripDateTimeUtc == c1.tripDateTimeUtc
                                && c2.tripOdoOpening > c1.tripOdoOpening ) 1   // odo DESCENDING
                            else if( c2.tripDateTimeUtc == c1.tripDateTimeUtc
                                && c2.tripOdoOpening == c1.tripOdoOpening ) 0
                            else -1
                            )
                    // Reached only when either trip is null, in which case the pair counts as
                    // equal.
                    return 0
                }
            }
        }

        /**
         * Builds a trip with a rate amount of 0.0, to be set later through setRebId or
         * setTripRateAmount.
         */
        fun create(
            tripDateTimeUtc: Double,
            tripTypeId: Int,
            parTripTypeDescription: String,
            tripOdoOpening: Double,
            tripOdoClosing: Double,
            tripFrom: String?,
            tripTo: String?,
            tripReason: String?
        ) :RpduTrip {
            return RpduTrip(
                tripDateTimeUtc  ,
                tripTypeId  ,
                parTripTypeDescription  ,
                tripOdoOpening  ,
                tripOdoClosing  ,
                tripFrom      ,
                tripTo        ,
                tripReason    ,
                00.0
            )
        }

    }
}
