package app.dordavik.ui

import java.util.Locale

/** Shows a distance range and its rate (stored in the currency's lowest unit, shown divided by the vehicle-totals modifier). */
fun DistanceRangeView.bindRange(
    rangeStart: Double,
    rangeEnd: Double,
    rateInLowestCurrencyDenominator: Double,
    locale: Locale,
    vehicleTotalsModifier: Int,
    distanceUnit: String
) = bindRange(rangeStart, rangeEnd, rateInLowestCurrencyDenominator, locale, vehicleTotalsModifier, distanceUnit)
