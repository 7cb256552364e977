package za.co.elrebex.triplogbookandroid.models

/**
 * The store products the app sells, by their product id in the store's catalogue.
 */
enum class EnumStoreProductId(val productId: String) {
    SkuFullAccess("sku_full_access");

    val value: String get() = productId
}
