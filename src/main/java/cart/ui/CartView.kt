/*
 * Moxy view contract for the cart screen. Under the default AddToEndSingleStrategy only the latest
 * call of each method is kept and replayed when a view re-attaches.
 */
package cart.ui

import android.net.Uri
import app.di.providers.ResultView
import app.home2.ProductVariantData
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.remote.CurrencyData
import com.dratero.shop.core.model.remote.ProductShortData
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface CartView : ResultView {

    /**
     * showRecyclerItems, showCartItems and showProductsCarousel share this tag, so only the latest
     * of the three list renders is replayed.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "TAG_RECYCLERVIEW_ITEMS")
    fun showRecyclerItems(contentId: String, startIndex: Int, items: List<Any>)

    fun showOnboarding()

    fun showLoading()

    fun hideLoading()

    fun showDeliveryInfo()

    fun hideDeliveryInfo()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "TAG_RECYCLERVIEW_ITEMS")
    fun showCartItems(items: List<Any>)

    /**
     * showCouponError and clearCouponError share a tag, so a clear replaces a stored error instead
     * of both being replayed.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "TAG_COUPON_VALIDATION_ERROR")
    fun showCouponError(message: String?)

    /**
     * One-execution commands such as opening a URL, prompts, totals, the size picker and checkout
     * run once and are not replayed after re-attach.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun openUrl(uri: Uri)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "TAG_COUPON_VALIDATION_ERROR")
    fun clearCouponError()

    fun showCouponInputError()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showTotals(currency: CurrencyData, productsTotal: Float, discountsTotal: Float)

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "TAG_RECYCLERVIEW_ITEMS")
    fun showProductsCarousel(items: List<Any>, carouselViewModel: CartProductsCarouselItem)

    fun showRecommendations()

    fun hideRecommendations()

    /**
     * Hide and show share a tag, so only the latest coupon input visibility is restored.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "TAG_IS_COUPON_CODE_INPUT_VISIBLE")
    fun hideCouponCodeInput()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "TAG_IS_COUPON_CODE_INPUT_VISIBLE")
    fun showCouponCodeInput()
    fun showEmptyCart()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSignInPrompt()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openSizePicker(
        product: ProductShortData, variants: List<ProductVariantData>, country: GenderType?, fromQuickAdd: Boolean
    )

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showCheckoutError()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openCheckout()

    fun setProgressVisible(isVisible: Boolean)

    fun hideProgress()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showWarnings(warnings: List<Cart.Warning>)
}
