/*
 * Offers three behaviours through one Function1, chosen by caseIndex. They give the street number
 * of a captured cart address, pass rule context strings for a categories request, and forward a
 * product's info click to the home page presenter.
 */
package app.dispatch3

import algolia.AlgoliaCategoriesRequestData
import com.dratero.shop.core.model.CategoriesSourceType
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.home.presentation.HomePageFragment

// Shared lambda body: caseIndex selects which captured behaviour runs.
class HomeFilterDispatcher(
    val captured: Any?,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> ((captured as Cart.CartAddress?))?.streetNumber
            1 -> {
                val requestData = captured as AlgoliaCategoriesRequestData
                val ruleContexts = p1 as x3.b_2
                // android is always passed first, then exactly one landing-page context picked by
                // source type; for example, a Designer request yields android, then
                // subcategories_designer_lp.
                ruleContexts.a("android")
                val context = when (requestData.sourceType) {
                    CategoriesSourceType.Designer -> "subcategories_designer_lp"
                    CategoriesSourceType.Default -> "subcategories_default_lp"
                }
                ruleContexts.a(context)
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
