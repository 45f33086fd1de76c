/*
 * Order summary row data: the cart summary plus tax-row visibility and optional customs fee text.
 */
package cart.ui

import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.remote.CustomsFeeTextData

data class OrderSummaryDataUIItem(
    val summary: Cart.OrderSummaryData,
    val taxInformationVisibility: Boolean,
    val customsFeeTextData: CustomsFeeTextData?,
)
