package za.co.elrebex.triplogbookandroid.models

/** A fuel volume unit as the settings store it, by its label (e.g. "US gal"). */
data class FuelUnit(val label: String)
