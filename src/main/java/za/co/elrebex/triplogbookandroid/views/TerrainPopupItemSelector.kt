package za.co.elrebex.triplogbookandroid.views

internal class TerrainPopupItemSelector(
    private val owner: FragmentPlaceAddEdit
) : (Any, Int) -> Unit {
    override fun invoke(p1: Any, p2: Int) {
        // Passes both arguments unchanged to the fragment's terrain handler.
        return owner.terrainPopupItemSelected(p1, p2)
    }

    fun selectTerrainType(p1: Any, p2: Int) {
        invoke(p1, p2)
    }
}
