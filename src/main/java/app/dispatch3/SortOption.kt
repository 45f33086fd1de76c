package app.dispatch3

/**
 * The sort orders of a product listing, in the order that the sort sheet shows them. The key is
 * the value of a deep link's orderBy parameter.
 */
enum class SortOption(val key: String) {
    Popularity("popularity"),
    Newest("newest"),
    HotDeals("new_discount"),
    PriceLowToHigh("price_asc"),
    PriceHighToLow("price_desc");

    companion object {
        val options: List<SortOption> = entries
    }
}
