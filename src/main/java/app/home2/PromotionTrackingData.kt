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

    /**
     * The form that the home feed's promotion mapper builds: its tracking id ("<event>-<position>",
     * or "<event>-<list>-<position>" nested) is the promotion id and ends in the position.
     */
    constructor(
        title: String?,
        imageName: String,
        promotionId: String,
        typeName: String? = null,
        category: String? = null,
    ) : this(
        id = promotionId,
        name = title,
        creative = imageName,
        position = promotionId.substringAfterLast('-'),
        promoDisplayType = typeName,
        promoType = category,
    )

    companion object {
        /**
         * Creative value used when the promotion comes from the top alert bar.
         */
        const val TYPE_TOP_ALERT_BAR = "top_alert_bar"
    }
}
