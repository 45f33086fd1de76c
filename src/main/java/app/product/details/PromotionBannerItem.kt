package app.product.details

import androidx.annotation.ColorInt
import mapping.ProductItem
import org.threeten.bp.ZonedDateTime

/**
 * The promotion banner of the product page, one kind per promotion type: a flash sale counts
 * down to its end, a lightning deal shows its texts, colours and end, and a default promotion
 * shows its title with either its subtitle or its description.
 */
sealed class PromotionBannerItem : ProductItem()

data class FlashSaleBannerItem(val endDate: ZonedDateTime) : PromotionBannerItem()

data class LightningDealBannerItem(
    val title: String,
    val description: String?,
    @ColorInt val textColor: Int,
    @ColorInt val accentColor: Int,
    @ColorInt val backgroundColor: Int,
    val endDate: ZonedDateTime?,
    val isExpired: Boolean,
) : PromotionBannerItem()

data class SubtitlePromotionBannerItem(
    @ColorInt val textColor: Int,
    @ColorInt val accentColor: Int,
    @ColorInt val backgroundColor: Int,
    val title: String,
    val subtitle: String,
) : PromotionBannerItem()

data class DescriptionPromotionBannerItem(
    @ColorInt val textColor: Int,
    @ColorInt val accentColor: Int,
    @ColorInt val backgroundColor: Int,
    val title: String,
    val description: String?,
) : PromotionBannerItem()
