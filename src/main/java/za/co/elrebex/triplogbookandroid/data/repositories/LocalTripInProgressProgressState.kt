package za.co.elrebex.triplogbookandroid.data.repositories

import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgress

/** The stored trip in progress as the trip-in-progress screens observe it, or why it could not be read. */
data class LocalTripInProgressProgressState(val exception: Exception?, val tripInProgress: LocalTripInProgress?)
