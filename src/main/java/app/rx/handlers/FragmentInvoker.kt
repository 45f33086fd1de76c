/*
 * Sends one callback value to one of four fragment actions, chosen by the integer kind fixed at
 * construction. Both the held fragment and the argument are cast to the types that branch expects,
 * so a mismatch throws ClassCastException. Kind 0 reacts to a shop type, 1 to a chosen size
 * variant and 2 to a tapped product. Any other kind registers a size adapter delegate. Every
 * branch returns Unit.
 */
package app.rx.handlers

import androidx.fragment.app.Fragment
import app.account.SearchBinding
import app.adapters.DelegationManager
import app.catalog.sizes.ProductSizeAdapterDelegate
import app.catalog.sizes.ProductSizesFragment
import app.handlers.FragmentActionHandler
import app.home2.ProductSize
import com.dratero.shop.catalog.presentation.product.ProductFragment
import app.product.ProductViewModel
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment
import com.dratero.shop.search.presentation.textsearch.TextSearchFragment
import kotlin.jvm.functions.Function1

class FragmentInvoker(val fragment: Fragment, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                val textSearchFragment = fragment as TextSearchFragment
                val shopType = obj as GenderType
                (textSearchFragment.binding as SearchBinding).appBar.setExpanded(true, false)
                textSearchFragment.textSearchPresenter.shopTypeSelector.select(shopType)
                textSearchFragment.refreshSearch()
                return Unit
            }
            1 -> {
                val productFragment = fragment as ProductFragment
                val variant = obj as ProductSize
                (productFragment.presenter as ProductViewModel).onVariantSelected(variant)
                return Unit
            }
            2 -> {
                val designerFragment = fragment as DesignerHomePageFragment
                val product = obj as ProductShortData
                designerFragment.homePagePresenter.onProductClicked(product)
                return Unit
            }
            else -> {
                val sizesFragment = fragment as ProductSizesFragment
                val delegatesManager = obj as DelegationManager<List<Any>>
                // The sizes fragment and kind 4 go to FragmentActionHandler, which becomes the
                // handler of the new size delegate, so that delegate reports back to this same
                // fragment.
                delegatesManager.addDelegate(ProductSizeAdapterDelegate(FragmentActionHandler(sizesFragment, 4)))
                return Unit
            }
        }
    }
}
