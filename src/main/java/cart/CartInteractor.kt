/*
 * Builds the cart shown by the bag and checkout by chaining RxJava steps. loadCart and
 * addVariantToCart each take a cart from CartService, check its warnings, then pass it through
 * reserveStock, refreshSummary (loadCart only) and applyMinimumOrder via the small Function
 * wrappers, each step receiving the previous step's cart. refreshSummary and applyMinimumOrder log
 * their own failures and emit the cart they received. Errors from the fetch, the warning check or
 * reserveStock reach the subscriber.
 */
package cart

import app.api.ShopApi as BaseFragment
import app.repository.CartService
import app.repository.MiscellaneousRepository as CartSummaryRepository
import app.repository.CatalogConfig
import app.repository.ProductRepository
import app.account2.AccountRepository
import app.remoteconfig.ExperimentFlags
import app.shop.PercentToFraction
import app.graphql.StoreConfigurationQuery
import app.dispatch3.CartWarnings
import com.dratero.shop.core.exceptions.CartVariantWarningException
import com.dratero.shop.core.exceptions.InvalidCartException
import com.dratero.shop.core.model.local.Cart
import app.brandsearch.CartStepFunction
import app.brandsearch.CartUpdateFunction
import logging.AppLogger
import io.reactivex.rxjava3.core.Single

class CartInteractor(
    val cartRepository: CartService,
    val summaryRepository: CartSummaryRepository,
    val sessionManager: BaseFragment,
    val priceRepository: ProductRepository,
    val recommendationsProvider: CatalogConfig,
    val stockRepository: AccountRepository,
    val recommenderSettings: ExperimentFlags
) {
    private fun checkCartWarnings(cart: Cart) {
        // an empty cart without a product warning explaining it gets logged
        val emptyCartWarnings = cart.warnings.any { CartWarnings.shouldKeepProduct(it) }
        val isEmptyCart = cart.items.isEmpty() && !emptyCartWarnings
        if (isEmptyCart) {
            // Only logged, not thrown, so the calling stream carries on with the same cart.
            AppLogger.error(InvalidCartException("Cart is empty for userId=${cart.userId}, cart=$cart"))
        }
    }

    /**
     * Without a summary the cart passes through unchanged; otherwise a failure anywhere in load,
     * copy or CartStepFunction is logged and replaced by the input cart.
     */
    internal fun refreshSummary(cart: Cart): Single<Cart> = cart.summary?.let { summary ->
        summaryRepository.loadProductData()
            .map(ApplyMiscellaneousFunction(cart, summary))
            .flatMap(CartStepFunction(this, 7))
            .doOnError { AppLogger.error(it) }
            .onErrorReturnItem(cart)
    } ?: Single.just(cart)

    /**
     * Fetches the store configuration, maps it through PercentToFraction into minimumOrderAmount,
     * then CartUpdateFunction; on any failure the input cart is emitted after logging.
     */
    internal fun applyMinimumOrder(cart: Cart): Single<Cart> = cart.summary?.let { summary ->
        sessionManager.fetchStoreConfiguration(StoreConfigurationQuery())
            .map(PercentToFraction)
            .map(ApplyMinimumOrderValueFunction(cart, summary))
            .flatMap(CartUpdateFunction(this, 2))
            .doOnError { AppLogger.error(it) }
            .onErrorReturnItem(cart)
    } ?: Single.just(cart)

    internal fun reserveStock(cart: Cart): Single<Cart> {
        // Sums item quantities, e.g. quantities 2 and 3 give 5; an empty cart gives 0.
        val totalItems = cart.items.sumOf { it.quantity }
        // The cart is emitted only once clearCartItem completes; an error from it is not caught
        // here.
        return stockRepository.clearCartItem(totalItems)
            .toSingle { cart }
    }

    /**
     * Calls the repository's removeItem with the variation id and continues with the cart it
     * returns.
     */
    fun addVariantToCart(variationId: String): Single<Cart> = cartRepository
        .removeItem(variationId)
        .doOnSuccess {
            checkCartWarnings(it)
            // Throwing inside doOnSuccess turns the success into an error, so the stock and
            // minimum order steps are skipped.
            val variantWarning = it.warnings.firstOrNull { CartWarnings.shouldKeepProduct(it) && it.id == variationId }
            val cartItem = it.items.firstOrNull { it.variationId == variationId }
            if (variantWarning != null && cartItem != null) {
                throw CartVariantWarningException(variantWarning.message, cartItem)
            }
        }
        .flatMap(ReserveStockRetryFunction(this))
        .flatMap(ApplyMinimumOrderRetryFunction(this))

    /** The cart that the checkout starts from, loaded and checked as the bag loads it. */
    fun loadCheckoutData(): Single<Cart> = loadCart()

    fun loadCart(): Single<Cart> = cartRepository.clearCart()
        .doOnSuccess {
            // A null summary counts as 0, so the empty-cart log can only fire when the summary
            // reports items but the item list is empty.
            if ((it.summary?.totalItems ?: 0f) > 0f) {
                checkCartWarnings(it)
            }
        }
        .flatMap(ReserveStockRetryFunction(this))
        .flatMap(RefreshSummaryRetryFunction(this))
        .flatMap(ApplyMinimumOrderRetryFunction(this))
}
