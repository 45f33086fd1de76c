package app.product.details

import com.dratero.shop.core.model.remote.CurrencyData

/**
 * The product page's price row: brand and product name, the price beside the old and the lowest
 * earlier price, the lightning deal code and which price note it can open. tooltipState keeps an
 * opened note across rebinds.
 */
data class ProductInfoItem(
    val promotionLabel: String?,
    val oldPrice: Float?,
    val discount: Double?,
    val price: Float,
    val brandName: String?,
    val productName: String?,
    val currency: CurrencyData,
    val labelVisibility: LabelVisibility,
    val lightningDealCode: String?,
    val lowestPrice: Float? = null,
    val tooltipType: PriceTooltipType = PriceTooltipType.NONE,
) {
    var tooltipState: TooltipState = TooltipState.GONE

    enum class LabelVisibility {
        VISIBLE,
        GONE,
    }

    /** The open price note: the recommended (RRP) or the previous (PP) price note, or none. */
    enum class TooltipState {
        PP,
        RRP,
        GONE,
    }
}
