package za.co.brivevo.libraryactivityrecognition.model

/** A request for activity updates every [intervalMillis] milliseconds. */
data class ActivityRequest(val intervalMillis: Long)
