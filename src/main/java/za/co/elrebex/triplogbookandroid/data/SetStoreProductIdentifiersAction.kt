/*
 * Copies the product ids of the repository's stored products into the store, then runs the
 * optional callback.
 */
package za.co.elrebex.triplogbookandroid.data

internal class SetStoreProductIdentifiersAction(private val repository: DataRepository, private val callback: (()-> Unit)?) : ()->Unit {

    override operator fun invoke() {
        sendIdentifiers()
    }

    private fun sendIdentifiers() {

        val storeProducts = repository.storeProducts

        val productIdentifiers = ArrayList<String>()

        // A null or empty product list leaves the store's ids untouched, but the callback below
        // still runs.
        if (storeProducts != null && storeProducts.isNotEmpty()) {
            // Ids keep the list's order, and duplicates are kept.
            for (storeProduct in storeProducts) {
                productIdentifiers.add(storeProduct.productId)
            }

            repository.store.setProductIds(productIdentifiers)
        }

        callback?.invoke()
    }
}
