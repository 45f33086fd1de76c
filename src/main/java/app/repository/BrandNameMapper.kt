/*
 * Indexes brands by id for lookups such as BrandMerger's, and when ids repeat the last brand wins.
 */
package app.repository

object BrandNameMapper : io.reactivex.rxjava3.functions.Function<List<com.dratero.shop.core.model.local.Brand>, Map<String, com.dratero.shop.core.model.local.Brand>> {
    override fun apply(brands: List<com.dratero.shop.core.model.local.Brand>): Map<String, com.dratero.shop.core.model.local.Brand> {
        return brands.associateBy { it.id }
    }
}
