/*
 * Opens the checkout dialog for a product shown in ProductFragment. It unpacks the view model's
 * CheckoutPopupArgs and copies display fields from the product. It derives optional order-summary
 * data and an optional lightning-deal coupon. All of this goes into CheckoutDialogArgs, which are
 * set on a new CheckoutDialog before it is shown through the parent fragment manager.
 */
package app.product

import com.dratero.shop.catalog.presentation.product.checkout.CheckoutDialog
import com.dratero.shop.core.model.remote.CatalogPromotionData
import com.dratero.shop.core.model.remote.getPromotionEnd
import app.navigation.args.CheckoutDialogArgs
import app.navigation.args.LightningDealCouponCodeData
import app.navigation.args.OrderSummaryData
import app.navigation.args.ProductEntry
import app.util.showDialogWithClassTag

class CheckoutDialogInvoker(
    val fragment: ProductFragment,
) : (ProductViewModel.CheckoutPopupArgs) -> Unit {

    override fun invoke(args: ProductViewModel.CheckoutPopupArgs) {

        val (
            product,
            selectedVariant,
            preferredSchemaOptions,
            sizeNames,
            promotion,
            summary,
            recommendedProducts,
            isSizeSelectorWithSchemaEnabled,
            isCartRoot,
        ) = args

        val productName = product.product.productName
        val thumbnail = product.product.thumbnail.orEmpty()
        val price = product.product.price
        val regularPrice = product.product.regularPrice
        val currency = product.product.currency
        val brandName = product.product.brandName
        val brandSlug = product.product.productSlug
        val productShopTypes = product.product.productShopTypes
        // True only when the fragment was opened with a ProductShortEntry whose isSelected is
        // true; any other entry type gives false.
        val isSelected = (fragment.screenArgs as? ProductEntry.ProductShortEntry)?.isSelected == true

        // Without a cart summary, no order data is passed. The first value is minimum minus item
        // count: a minimum of 5 with 3 items gives 2 and a false flag. At or above the minimum it
        // is zero or negative and the flag is true.
        val orderSummaryData = summary?.run {
            OrderSummaryData(
                minimumOrderAmount - totalItems,
                totalItems >= minimumOrderAmount,
                this.currency,
                totalAmount
            )
        }

        // A coupon is built only for a LightningDeal promotion that has a promo code; a missing
        // promotion, any other type or a null code gives null.
        val couponCodeData = promotion
            ?.takeIf { it.type == CatalogPromotionData.PromoType.LightningDeal }
            ?.promoCode
            ?.let {
                LightningDealCouponCodeData(
                    couponCode = it,
                    endDateTime = getPromotionEnd(promotion)
                )
            }

        val checkoutDialogArgs = CheckoutDialogArgs(
            productName,
            thumbnail,
            price,
            regularPrice,
            currency,
            brandName,
            brandSlug,
            productShopTypes,
            selectedVariant,
            preferredSchemaOptions,
            sizeNames,
            isSelected,
            orderSummaryData,
            couponCodeData,
            recommendedProducts,
            isSizeSelectorWithSchemaEnabled,
            isCartRoot,
        )

        val parentFragmentManager = fragment.parentFragmentManager
        val checkoutDialog = CheckoutDialog()
        checkoutDialog.screenArgs = checkoutDialogArgs
        parentFragmentManager.showDialogWithClassTag(checkoutDialog)
    }
}
