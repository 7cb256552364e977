/*
 * Orders places by usedInTripLogs, highest first, because the compareValues arguments are swapped.
 */
package za.co.elrebex.triplogbookandroid.utils

import za.co.elrebex.triplogbookandroid.models.Place

class PlaceComparator : Comparator<Place> {

    override fun compare(item1: Place, item2: Place): Int {
        return compareValues(item2.usedInTripLogs, item1.usedInTripLogs)
    }
}
