package app.home2

import org.threeten.bp.ZonedDateTime

/**
 * A promotion banner of the home page. The type picks the layout; a flash sale counts down to
 * its end date.
 */
data class PromotionBanner(
    val title: String?,
    val titleColor: String?,
    val description: String?,
    val buttonText: String?,
    val buttonTextColor: String?,
    val buttonBackgroundColor: String?,
    val conditions: String?,
    val imageUrl: String,
    val aspectWidth: Int?,
    val aspectHeight: Int?,
    val link: String,
    val backgroundColor: String?,
    val code: String?,
    val textColor: String?,
    val codeTextColor: String?,
    val type: Type,
    val countdown: ZonedDateTime?,
    val hidden: Boolean,
) {
    enum class Type(val value: String) {
        One("one"),
        Two("two"),
        Three("three"),
        FlashSale("flash_sale");

        companion object {
            /** The type whose value matches, ignoring case; null when none does. */
            fun fromCode(code: String?): Type? = entries.firstOrNull { it.value.equals(code, ignoreCase = true) }
        }
    }
}
