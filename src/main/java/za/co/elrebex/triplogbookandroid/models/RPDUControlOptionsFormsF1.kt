package za.co.elrebex.triplogbookandroid.models

/* The names the vehicle cost screen reads a country's rate controls by. */

/** Rates are entered as a list of distance ranges. */
val RPDUControlOptions.usesRateList: Boolean get() = forceVariableRate

/** One fixed rate is entered. */
val RPDUControlOptions.usesSingleRate: Boolean get() = forceFixedRate
