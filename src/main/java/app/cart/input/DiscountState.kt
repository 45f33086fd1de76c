package app.cart.input

/**
 * The states of a discount code on a cart, as the cart schema's DiscountCodeState names them;
 * a state that this build does not know reads as UNKNOWN__.
 */
enum class DiscountState(val rawValue: String) {
    NOTACTIVE("NotActive"),
    NOTVALID("NotValid"),
    DOESNOTMATCHCART("DoesNotMatchCart"),
    MATCHESCART("MatchesCart"),
    MAXAPPLICATIONREACHED("MaxApplicationReached"),
    APPLICATIONSTOPPEDBYPREVIOUSDISCOUNT("ApplicationStoppedByPreviousDiscount"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): DiscountState = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
