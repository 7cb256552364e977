package za.co.elrebex.triplogbookandroid.navigation

/**
 * ResultModelFromActivityFullScreen in the named form the full screen activity builds it with.
 */
fun ResultModelFromActivityFullScreen(enumEstablishEntitlementTypeUniqueIdent: String, shouldReloadProfile: Boolean, shouldFinishTripInProgress: Boolean) =
    ResultModelFromActivityFullScreen(enumEstablishEntitlementTypeUniqueIdent, shouldFinishTripInProgress, shouldReloadProfile)
