package za.co.elrebex.triplogbookandroid.models

/** A vehicle whose trips start and end automatically needs live location tracking while they run. */
val AppSetupVehicle.liveTrackingRequired: Boolean get() = vehicleTripTrigger.isAutomatic
