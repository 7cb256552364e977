package dao

/**
 * Receives the choice made in a list of general items.
 */
interface BaseDao {
    fun onItemSelected(itemId: String)
}
