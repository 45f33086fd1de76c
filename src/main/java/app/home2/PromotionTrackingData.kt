package app.home2

data class PromotionTrackingData(
    val id: String? = null,
    val name: String?,
    val creative: String,
    val position: String,
    val tabName: String? = null,
    val promoDisplayType: String? = null,
    val promoType: String? = null,
) {

    companion object {
        /**
         * Creative value used when the promotion comes from the top alert bar.
         */
        const val TYPE_TOP_ALERT_BAR = "top_alert_bar"
    }
}
