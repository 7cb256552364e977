package za.co.elrebex.triplogbookandroid.data.repositories

/** Whether a tracking accuracy has been stored (or its read failed, which keeps the default). */
fun RepositorySettings.isTrackingAccuracySet(): Boolean = getTrackingAccuracy() != null
