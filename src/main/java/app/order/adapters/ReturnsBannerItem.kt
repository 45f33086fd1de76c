package app.order.adapters

/**
 * The "create a return" banner at the top of the orders list, shown while an order can be
 * returned. It holds no data, so every instance is the same row.
 */
class ReturnsBannerItem {
    override fun equals(other: Any?): Boolean = other is ReturnsBannerItem

    override fun hashCode(): Int = javaClass.hashCode()
}
