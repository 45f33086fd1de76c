/*
 * Single-argument callback in which kind picks one of five screen actions on target. Kind 0 shows
 * a string message on the conscious home page; 1 writes the user's email into the change-email
 * model; 2 selects a product variant and posts the product sections again; 3 reports a view-all on
 * a designer home page product carousel and opens its URL; any other kind completes a size
 * selection. Each branch casts target and argument to the types it expects, so a mismatch throws
 * ClassCastException, and each returns Unit.
 */
package app.home.actions

import app.presentation.callbacks.MessageView
import base.ViewModelFragment
import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.local.User
import com.dratero.shop.home.presentation.conscious.ConsciousHomePageFragment
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment
import com.dratero.shop.home.presentation.designer.DesignerHomePagePresenter
import com.dratero.shop.menu.presentation.changeemail.ChangeEmailViewModel
import app.home2.HomePageItemBase
import app.home2.ProductVariantData
import app.product.ProductFragment
import app.product.ProductViewModel
import sizeselection.SizeSelectionFragment
import sizeselection.SizeSelectionViewModel

// Shared single-argument handler; `kind` selects which screen it acts on
class HomeItemAction(
    val target: Any?,
    val kind: Int
) : Function1<Any?, Any> {

    override fun invoke(o1: Any?): Any {
        when (kind) {
            0 -> {
                val messageView: MessageView = target as ConsciousHomePageFragment
                val message = o1 as String
                messageView.showMessage(message)
                return Unit
            }
            1 -> {
                val model = target as ChangeEmailViewModel
                val user = o1 as User
                // A user with a null email clears the field to an empty string.
                model.email.h(user.email ?: "")
                return Unit
            }
            2 -> {
                val productFragment: ViewModelFragment = target as ProductFragment
                // The view model is cast to ProductViewModel separately for each call; the variant
                // is selected first, then the sections are posted.
                val variant = o1 as ProductVariantData
                (productFragment.viewModel as ProductViewModel).selectVariant(variant)
                (productFragment.viewModel as ProductViewModel).postSections()
                return Unit
            }
            3 -> {
                val fragment = target as DesignerHomePageFragment
                val item = o1 as HomePageItemBase
                val presenter: DesignerHomePagePresenter = fragment.presenter
                val carouselData = item.carouselData()
                // Products get 1-based positions in carousel order, so the first product is 1.
                val products = carouselData.products.mapIndexed { index, product ->
                    CollectionItemAnalyticsData.Product.from(product, index + 1)
                }
                // The list type "product" and source "new_in" are fixed, and the carousel subtitle
                // is passed as an extra field.
                presenter.tracker.trackCarouselViewAllSelected(
                    CarouselAnalyticsData(
                        carouselData.title,
                        "product",
                        "new_in",
                        products.size,
                        products,
                        carouselData.subtitle
                    ),
                    null,
                    null
                )
                // Navigation calls carouselData() again rather than reusing the local value.
                fragment.presenter.openLink(item.carouselData().url)
                return Unit
            }
            else -> {
                // This branch runs for every kind not matched above, negative values included.
                val sizeFragment: ViewModelFragment = target as SizeSelectionFragment
                val variant = o1 as ProductVariantData
                val viewModel = sizeFragment.viewModel as SizeSelectionViewModel
                // The variant is stored and the state refreshed before the result is dispatched
                // under the SIZE_SELECTED_REQUEST key; only then is the dismiss event emitted with
                // true.
                viewModel.selectedVariant = variant
                viewModel.updateState()
                viewModel.resultDispatcher.dispatch(variant, "SIZE_SELECTED_REQUEST")
                viewModel.dismissEvent.h(true)
                return Unit
            }
        }
    }
}
