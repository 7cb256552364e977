package za.co.elrebex.triplogbookandroid.models

import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants.CalculationPropertyId

/**
 * One entered value of a vehicle's financial year: a number (an amount, a distance or a date in
 * epoch milliseconds), a text (such as a source or an income source) or a yes/no flag.
 */
class CalculationProperty(
    val propertyId: CalculationPropertyId,
    var numericValue: Double? = null,
    var textValue: String? = null,
    var flagValue: Boolean? = null
) {
    /** The number, 0.0 when none is entered. */
    val propertyValue: Double get() = numericValue ?: 0.0

    override fun equals(other: Any?): Boolean =
        other is CalculationProperty && propertyId == other.propertyId && numericValue == other.numericValue &&
                textValue == other.textValue && flagValue == other.flagValue

    override fun hashCode(): Int = listOf(propertyId, numericValue, textValue, flagValue).hashCode()

    override fun toString(): String =
        "CalculationProperty(propertyId=$propertyId, numericValue=$numericValue, textValue=$textValue, flagValue=$flagValue)"
}
