/*
 * Sends one argument to one of several screens chosen by kind, casting the target and the argument
 * to match. Kind 0 shows a toast on the filter fragment and kind 3 shows one through the legal
 * info presenter. Kind 1 toggles a brand favourite and kind 2 opens the product photo gallery. Any
 * other kind updates a brand's wishlist state.
 */
package app.filters

import app.dispatch3.BrandInFavourites
import app.product.PhotoTransitionCallback
import app.product.ProductFragment
import app.product.ProductPhotoAdapter
import com.dratero.shop.catalog.presentation.brand.BrandPresenter
import com.dratero.shop.catalog.presentation.filters.FilterByFragment
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.home.presentation.conscious.ConsciousHomePageFragment
import com.dratero.shop.menu.presentation.legal.MenuLegalInfoPresenter as MenuAccessibilityAndPrivacyInfoPresenter

class ViewCallback(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?) {
        when (kind) {
            0 -> with(target as FilterByFragment) { arg1 as String
              showToast(message = arg1) }
            1 -> with(target as ConsciousHomePageFragment) { val brandData = (arg1 as BrandData)
                      presenter.toggleBrandFavorite(brandData = brandData) }
            2 -> with(target as ProductFragment) { arg1 as ProductPhotoAdapter.ProductPhotoViewHolder
                    // The exit callback and the postponed enter transition are set up before the
                    // gallery opens, so the shared photo element is part of the transition.
                    setExitSharedElementCallback(PhotoTransitionCallback(this))
                    postponeEnterTransition()
                    viewModel.openImageGallery(arg1.binding.productPhotoView,
                            arg1.binding.productPhotoView.transitionName, currentPhotoPosition,
                            getProductPhotoAdapter().photoUrls, isTransformed = true) }
            3 -> with(target as MenuAccessibilityAndPrivacyInfoPresenter) { arg1 as String
              viewState.showToast(message = arg1) }
            else -> with(target as BrandPresenter) { arg1 as BrandInFavourites
                // The presenter's flag is stored before the view is updated, so both hold the same
                // value.
                inFavourites = arg1.inFavourites
                viewState.setWishlisted(inFavourites) }
        }
    }
}
