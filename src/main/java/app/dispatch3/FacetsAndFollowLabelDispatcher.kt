/*
 * Bundles four behaviours behind one Function1, picked by caseIndex. They read the state of a
 * captured cart address, choose the follow-button label text, and pass facet attribute names to a
 * y3.a_2 object according to which filters a ProductCatalogRequestData leaves unset. The last one
 * forwards a product's info click to the home page presenter. Each case casts captured to the type
 * it expects, so a caseIndex paired with the wrong captured type fails with a ClassCastException.
 */
package app.dispatch3

import algolia.ProductCatalogRequestData
import app.catalog.adapter.ExtendedInfoAdapter
import com.dratero.shop.R
import com.dratero.shop.core.model.LabelType
import com.dratero.shop.core.model.ProductCatalogSourceType
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.home.presentation.HomePageFragment

// Shared lambda body: caseIndex selects which captured behaviour runs.
class FacetsAndFollowLabelDispatcher(
    val captured: Any?,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> ((captured as Cart.CartAddress?))?.state
            1 -> {
                val holder = captured as ExtendedInfoAdapter.ExtendedInfoViewHolder
                val string: String
                // p1 is the follow state: true yields the following_brand text and false the
                // follow_brand text, while a null or non-Boolean p1 throws on the cast.
                if (p1 as Boolean) {
                    string = holder.context.getString(R.string.following_brand)
                } else {
                    string = holder.context.getString(R.string.follow_brand)
                }
                string
            }
            2 -> {
                val requestData = captured as ProductCatalogRequestData
                val facets = p1 as y3.a_2
                val sourceType = requestData.sourceType
                // Brand and Icons are the only source types that leave out genders.
                val isBrandOrIcons =
                    sourceType == ProductCatalogSourceType.Brand || sourceType == ProductCatalogSourceType.Icons
                val label = requestData.label
                // Only request facets for filters that are not already applied
                if (!isBrandOrIcons) {
                    facets.a("genders")
                }
                if (requestData.categoryIds.isNullOrEmpty()) {
                    facets.a("categories.categoryPageId")
                }
                if (requestData.brands.isNullOrEmpty()) {
                    facets.a("brand.meta")
                }
                if (requestData.sizes.isNullOrEmpty()) {
                    facets.a("container_sizes.meta")
                }
                if (requestData.colors.isNullOrEmpty()) {
                    facets.a("color.meta")
                }
                if (requestData.patterns.isNullOrEmpty()) {
                    facets.a("pattern.meta")
                }
                // A label equal to LabelType.All's id counts the same as no label, so
                // promotion_filter.meta is still passed.
                if (label.isNullOrEmpty() || label == LabelType.All.id) {
                    facets.a("promotion_filter.meta")
                }
                if (requestData.goodOnYouScores.isNullOrEmpty()) {
                    facets.a("brand.good_on_you_info.score_meta")
                }
                // discount uses isNullOrBlank, so a whitespace-only discount counts as unset,
                // unlike the isNullOrEmpty checks above.
                if (requestData.discount.isNullOrBlank()) {
                    facets.a("discount_buckets.meta")
                }
                // price is passed unconditionally, whatever the request data holds.
                facets.a("price")
                Unit
            }
            else -> {
                val fragment = captured as HomePageFragment
                val data = p1 as ProductShortData
                fragment.presenter.onInfoClick(data)
                Unit
            }
        }
    }
}
