/*
 * Passes a popup selection, the chosen item and its position, to the owning fragment's terrain
 * handler.
 */
package za.co.elrebex.triplogbookandroid.views

internal class TerrainPopupItemSelector(
    private val owner: FragmentPlaceAddEdit
) : (Any, Int) -> Unit {
    override fun invoke(item: Any, position: Int) {
        return owner.terrainPopupItemSelected(item, position)
    }

    /**
     * Named alias that just runs invoke.
     */
    fun selectTerrainType(item: Any, position: Int) {
        invoke(item, position)
    }
}
