package navigation

import za.co.elrebex.triplogbookandroid.models.Place

/**
 * A place to open in the place add/edit screen from the vehicles screen: an existing place, or a
 * position and name for a new one.
 */
data class TLBPlaceSelection(
    val place: Place?,
    val latitude: Double?,
    val longitude: Double?,
    val name: String?,
    val isFavourite: Boolean,
    val isNewPlace: Boolean
)
