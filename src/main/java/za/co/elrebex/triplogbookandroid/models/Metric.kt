package za.co.elrebex.triplogbookandroid.models

/** A distance unit as the settings store it, by its label (e.g. "km"). */
data class Metric(val label: String)
