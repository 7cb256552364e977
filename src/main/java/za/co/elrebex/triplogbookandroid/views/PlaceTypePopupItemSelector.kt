package za.co.elrebex.triplogbookandroid.views

internal class PlaceTypePopupItemSelector(
    private val owner: FragmentPlaceAddEdit
) : (Any, Int) -> Unit {
    override fun invoke(p1: Any, p2: Int) {
        // Passes both arguments unchanged to the fragment's place type handler.
        return owner.placeTypePopupItemSelected(p1, p2)
    }

    fun selectPlaceType(p1: Any, p2: Int) {
        invoke(p1, p2)
    }
}
