package communication

import za.co.elrebex.triplogbookandroid.models.Place

/**
 * The place the place add/edit screen saved, sent with the process that opened the screen.
 */
data class CommunicationFragmentPlaceAddEditResult(val placeAddedEdited: Place)
