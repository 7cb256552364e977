/*
 * Passes a popup selection, the chosen item and its position, to the owning fragment's place type
 * handler.
 */
package za.co.elrebex.triplogbookandroid.views

internal class PlaceTypePopupItemSelector(
    private val owner: FragmentPlaceAddEdit
) : (Any, Int) -> Unit {
    override fun invoke(item: Any, position: Int) {
        return owner.placeTypePopupItemSelected(item, position)
    }

    /**
     * Named alias that just runs invoke.
     */
    fun selectPlaceType(item: Any, position: Int) {
        invoke(item, position)
    }
}
