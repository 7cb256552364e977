/*
 * Describes one distance band: its start, its end and the rate charged in the lowest currency
 * unit. encode writes the band as S, E and R key-value pairs joined by "!", and parse reads that
 * format back. formatRange builds the display label, using " and Above" when the end holds the
 * open-ended marker.
 */
package app.model2

import za.co.brivevo.librarythemehelper.LibraryThemeHelper

class RpduRange(
    @JvmField @get:JvmName("getRangeStart") val rangeStart:Double,

    @JvmField @get:JvmName("getRangeEnd") val rangeEnd:Double,
    @JvmField @get:JvmName("getRateInLowestCurrencyDenominator") val rateInLowestCurrencyDenominator:Double

) {

    /**
     * Delegates to the companion formatRange with this range's start and end.
     */
    fun formatDistance(distanceUnit: String) :String {

        return formatRange(distanceUnit, rangeStart, rangeEnd)
    }

    /**
     * Produces keys and values joined by "?" and pairs joined by "!". For example, start 0.0, end
     * 100.0 and rate 350.0 give "S?0.0!E?100.0!R?350.0", which parse turns back into the same
     * values.
     */
    fun encode(): String {

        return "S?$rangeStart" + "!E?$rangeEnd" + "!R?$rateInLowestCurrencyDenominator"
    }

    /**
     * Compares all three doubles exactly, and hashCode folds the same three, so equal ranges hash
     * equally.
     */
    override  fun equals(other: Any?): Boolean {
        if (RpduRange::class.java != other?.javaClass) return false
        other as RpduRange
        return  rangeStart  ==   other.rangeStart
                && rangeEnd ==   other.rangeEnd
                && rateInLowestCurrencyDenominator == other.rateInLowestCurrencyDenominator
    }

    override  fun hashCode(): Int {
        return 31 * (31 * rangeStart.hashCode() + rangeEnd.hashCode()) + rateInLowestCurrencyDenominator.hashCode()
    }

    override  fun toString(): String {
        return "RPDURange("               +
                "rangeStart="             +rangeStart+ ", "+
                "rangeEnd="               +rangeEnd+ ", "+
                "rangeRateInLowestCurrencyDenominator="   +rateInLowestCurrencyDenominator+
                ")"
    }

    // The rate calculation's names: the inclusive range of distance units and its rate
    fun getCountFrom(): Double = rangeStart
    fun getCountTo(): Double = rangeEnd
    fun getCpu(): Double = rateInLowestCurrencyDenominator
    fun getRangeText(distanceUnit: String): String = formatDistance(distanceUnit)

    companion object {
        // Formats the start with LibraryThemeHelper.formatNumber, passing 0 and a space, and then
        // appends the unit. For example, start 0, end 100 and unit "km" follow the " - " branch.
        fun formatRange(distanceUnit: String, rangeStart: Double, rangeEnd: Double): String {

            var range = LibraryThemeHelper.formatNumber(rangeStart, 0, ' ') + " " + distanceUnit

                // an end of 9 999 999 999.9 marks an open-ended range
                range += when (rangeEnd == 9_999_999_999.9)  {
                    true -> " and Above"

                    else -> " - " + LibraryThemeHelper.formatNumber(rangeEnd, 0, ' ') + " " + distanceUnit
                }

            return range
        }

        /** The name the distance-range row formats its label by. */
        fun formatDistance(distanceUnit: String, rangeStart: Double, rangeEnd: Double): String = formatRange(distanceUnit, rangeStart, rangeEnd)

        fun parse(parTheOwnEncodedString: String): RpduRange {
            var rangeStart = 00.0
            var rangeEnd = 00.0

            var rateInLowestCurrencyDenominator = 00.0

            if ("" == parTheOwnEncodedString) {
                throw Exception("String Empty")
            }
            val parameters = parTheOwnEncodedString.split("!")
            // Fewer than two parts are rejected, so "S?5.0" alone throws, while "S?5.0!X?1" passes
            // with an end and rate of 0.0.
            if (2 > parameters.size) {
                throw Exception("Invalid Encoding")
            }
            var j = 0
            for (p in parameters) {
                // j runs one ahead of the index, so parameters[j - 1] is the same element as p.
                j++
                val parameter = parameters[j - 1].split("?")
                if (2 != parameter.size) {
                    throw Exception("Invalid Encoding")
                }
                if ("S" == parameter[0]) {
                    rangeStart = parameter[1].toDouble()
                }
                if ("E" == parameter[0]) {
                    rangeEnd = parameter[1].toDouble()
                }
                if ("R" == parameter[0]) {
                    rateInLowestCurrencyDenominator = parameter[1].toDouble()
                }
            }
            // Throws when all three values are zero, so "S?0.0!E?0.0!R?0.0" is rejected even
            // though encode can produce it.
            if (00.0 == rangeStart && 00.0 == rangeEnd && 00.0 == rateInLowestCurrencyDenominator) {

                throw Exception("Invalid Encoding")
            }
            return RpduRange(
                rangeStart,    // = rangeStart
                rangeEnd,    // = rangeEnd
                rateInLowestCurrencyDenominator)    // = rateInLowestCurrencyDenominator
        }
    }
}
