/*
 * Maps brand search hits to brand summary items and flags each brand as a favourite when its slug
 * is among the owner's favourite brand slugs.
 */
package app.shop

import com.dratero.shop.core.model.remote.algolia.AlgoliaSearchBrandData
import io.reactivex.rxjava3.functions.Function
import app.home2.BrandSummaryData as BrandItem

class BrandResultsHandler(private val owner: Any) :
    Function<List<AlgoliaSearchBrandData>, List<BrandItem>> {

    override fun apply(t: List<AlgoliaSearchBrandData>): List<BrandItem> {
        // The owner must be an AlgoliaBrandMapper2, or the cast throws. Its favourite slugs are
        // read once for the whole list.
        val b =
            (this.owner as AlgoliaBrandMapper2).repository.getFavouriteBrandSlugs()
        return ArrayList(t.map {
            BrandItem(
                it.objectID.raw,
                it.slug,
                it.name,
                it.logo,
                it.genders,
                it.designerBrand,
                it.goodOnYouInfo?.scores?.overall,
                b.contains(it.slug)
            )
        })
    }
}
