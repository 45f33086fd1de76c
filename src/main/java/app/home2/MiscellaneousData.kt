/*
 * Immutable bundle of delivery, returns, shipping, offer and checkout texts, plus size-fit data.
 */
package app.home2

data class MiscellaneousData(
    val delivery: String,
    val returns: String,
    val shipping: String,
    val shopOffers: List<String>,
    val paymentAndShippingList: ArrayList<PaymentAndShippingItem>,
    val checkoutMessage: String,
    val sizeFitsSmallData: SizeFitsSmallData
) {
    /**
     * One titled text entry in the payment and shipping list.
     */
    data class PaymentAndShippingItem(val title: String, val text: String)
}
