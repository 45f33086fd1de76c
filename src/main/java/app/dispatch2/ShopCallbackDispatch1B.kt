/*
 * Either records a chosen size in a product sizes dialog and sends it back through the fragment
 * result API, or adds facet filters that keep only non-deleted items of the captured gender. The
 * gender branch is the fallback for every index except 3, so an unknown index never throws an
 * IllegalArgumentException here. It can still fail on the GenderType cast.
 */
package app.dispatch2

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.ProductSizesDialog
import app.home2.ProductVariantData
import com.algolia.search.dsl.filtering.DSLFacetFilters
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.ProductShortData
import io.reactivex.rxjava3.core.Single

/** One-argument callback whose behaviour is chosen by [caseIndex]. */
class ShopCallbackDispatch1B(val captured: Any?, val caseIndex: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            3 ->
                with(captured as ProductSizesDialog) {
                    // The field is set before updateAdapter so the refreshed list shows the new
                    // selection, and the result bundle reads this same field.
                    selectedVariant = p1 as ProductVariantData
                    updateAdapter()
                    setFragmentResult(
                        "SELECT_SIZE_REQUEST",
                        bundleOf("SELECTED_SIZE" to selectedVariant)
                    )
                }
            else -> {
                val type = captured as GenderType
                (p1 as DSLFacetFilters).and {
                    facet("is_deleted", false)
                    facet("genders", type.code)
                }
            }
        }
        return Unit
    }
}
