package app.product.details

/**
 * Which price note the product info row can open: the strikethrough (recommended) price, the
 * lowest earlier price, or none.
 */
enum class PriceTooltipType {
    STRIKETHROUGH_PRICE,
    LOWEST_PRICE,
    NONE,
}
