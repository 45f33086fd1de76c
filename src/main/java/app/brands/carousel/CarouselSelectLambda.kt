/*
 * The two paths share only the kind switch, and first and second are cast to whatever each path
 * expects. Kind 0 reacts to a filter label and may replace the holder's brand list. The other kind
 * takes a (ProductData, Boolean) pair and either reports the product out of stock or opens a size
 * picker. For the variant selector, it reuses CarouselImageSizeLambda kind 1 to send the size
 * analytics.
 */
package app.brands.carousel

import cart.CartView
import cart.ui.VariantSizeSelectedAction
import com.dratero.shop.R
import com.dratero.shop.cart.presentation.cart.CartPresenter
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.model.remote.ProductData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.model.remote.hasAttributes
import com.dratero.shop.core.model.remote.toAnalyticsMap
import app.home2.FilterLabelData

/**
 * kind 0: switches the brands carousel to the selected filter label.
 * Otherwise: opens the size selection for a product of the cart.
 */
class CarouselSelectLambda(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                val brandsSectionViewHolder = first as BrandsSectionDelegate.BrandsSectionViewHolder
                val brandsSectionDelegate = second as BrandsSectionDelegate
                val filterLabelData = obj as FilterLabelData
                val adapter = brandsSectionViewHolder.adapter
                // The first carousel entry whose label equals the chosen one is used. If no entry
                // matches, the loop falls through to NoSuchElementException.
                for (carouselSectionItem in brandsSectionViewHolder.carouselItemList) {
                    if (carouselSectionItem.label == filterLabelData) {
                        val carouselType = carouselSectionItem.type
                        // Only a change of carousel type swaps the list. Choosing the type already
                        // shown just marks the label as selected again, and only if a labels
                        // adapter exists.
                        if (carouselType != brandsSectionViewHolder.selectedCarouselType) {
                            val newItems = carouselSectionItem.brands
                            val bundle = brandsSectionDelegate.parentState
                            bundle.putSerializable("SELECTED_CAROUSEL_TYPE", carouselType)
                            // Clearing with submitList(null) before updateItems means the new
                            // brands are not diffed against the brands of the previous type.
                            adapter.submitList(null)
                            adapter.updateItems(newItems, DesignerBrandItem(brandsSectionDelegate, brandsSectionViewHolder, carouselType))
                        } else {
                            val labelsAdapter = brandsSectionViewHolder.binding.filterSection.labelsAdapter
                            if (labelsAdapter != null) {
                                labelsAdapter.selectedLabel = filterLabelData
                            }
                        }
                        return Unit
                    }
                }
                throw NoSuchElementException("Collection contains no element matching the predicate.")
            }
            else -> {
                val cartPresenter = first as CartPresenter
                val productShortData = second as ProductShortData
                val pair = obj as Pair<*, *>
                val productData = pair.component1() as ProductData
                val booleanValue = pair.component2() as Boolean
                val variations = productData.variations
                // A null or empty variation list leaves nothing to pick. The user sees an
                // out-of-stock toast and the presenter handles the product as out of stock. No
                // analytics event is sent on this path.
                if (variations.isNullOrEmpty()) {
                    cartPresenter.viewState.showToastRes(R.string.out_of_stock_error)
                    cartPresenter.handleOutOfStock(productShortData)
                } else {
                    // The variant size selector is used only when the toggle is on and the product
                    // has attributes; otherwise the cart view's size picker opens. The Boolean
                    // from the pair reaches both unchanged.
                    if (cartPresenter.featureToggles.isVariantSizeEnabled() && productData.hasAttributes()) {
                        cartPresenter.sizeSelector.selectSize(
                            productData.shopType,
                            productShortData,
                            variations,
                            null,
                            booleanValue,
                            CarouselImageSizeLambda(1, cartPresenter, productShortData),
                            VariantSizeSelectedAction(cartPresenter, productShortData)
                        )
                    } else {
                        (cartPresenter.viewState as CartView).openSizePicker(productShortData, variations, productData.shopType, booleanValue)
                    }
                    // The selector-clicked event fires after either picker is opened.
                    cartPresenter.analytics.trackEventWithParams(AnalyticsEvent.ProductSizeSelectorClicked, productShortData.toAnalyticsMap())
                }
                return Unit
            }
        }
    }
}
