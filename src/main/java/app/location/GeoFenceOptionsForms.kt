package app.location

import za.co.brivevo.librarylocation.LibraryLocationConstants

/**
 * GeoFenceOptions with the defaults of its defaults constructor (no loitering delay, 3 s
 * responsiveness, no trigger on registration), for Kotlin callers that leave them out.
 */
fun GeoFenceOptions(
    transitions: LibraryLocationConstants.EnumLibraryLocationGeoFenceTriggerTransitionRegistration,
    loiteringDelay: Int = 0,
    responsiveness: Int = 3000
) = GeoFenceOptions(transitions, loiteringDelay, responsiveness,
    LibraryLocationConstants.EnumLibraryLocationGeoFenceInitialTriggerRegistration.None)
