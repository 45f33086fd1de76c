/*
 * Builds analytics promotion tracking records for home page list items. toPromotionTracking
 * switches on the runtime type of the item's value, picks an AnalyticsEvents value for that type
 * and fills title, image file name, promotion id and, where present, a lowercased type name and
 * category. buildTrackingId composes the id from the event value and the list positions.
 * PromotionTrackingMapper exposes the same function statically for Java callers, and the private
 * extension properties at the end rename fields of the home models and BrandData for the mapper.
 */
package app.remoteconfig

import app.dispatch3.AnalyticsEvents
import app.home2.HomePageActionBlockItem
import app.home2.HomePageCardData
import app.home2.HomePagePromotionBannerItem
import app.home2.HomePageReferFriendBannerItem
import app.home2.ImageBannerItem
import app.home2.PromotionTrackingData
import app.listing.ListItem
import app.util.lastPathSegment
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.BrandsCarouselType
import com.dratero.shop.core.model.remote.RibbonData

/**
 * Without a nested position the item position is used unchanged; with one, the id gains the nested
 * position and the item position plus one. With event value X, nested position 2 and position 0
 * the id is X-2-1; with no nested position, position 4 gives X-4.
 */
fun buildTrackingId(events: AnalyticsEvents, listItem: ListItem<*>): String {
    val nestedListPosition = listItem.nestedListPosition
        ?: return "${events.value}-${listItem.position}"
    return "${events.value}-$nestedListPosition-${listItem.position + 1}"
}

fun toPromotionTracking(listItem: ListItem<*>): PromotionTrackingData {
    val itemType = listItem.type

    // Any item type not matched below reaches error and throws IllegalStateException.
    val data = when (val item = listItem.value) {
        is HomePageReferFriendBannerItem -> null!!
        is HomePageCardData -> {
            // Cards fall back to InspirationalSections when the list item's type has no matching
            // event.
            val analyticsEvents = AnalyticsEvents.fromType(itemType) ?: AnalyticsEvents.InspirationalSections
            PromotionTrackingData(
                title = item.title,
                imageName = lastPathSegment(item.imageUrl),
                promotionId = buildTrackingId(analyticsEvents, listItem),
                typeName = item.cardDisplayType?.lowercase(),
            )
        }

        is HomePageActionBlockItem -> {
            val actionBlock = item.actionBlock
            PromotionTrackingData(
                title = actionBlock.title,
                imageName = lastPathSegment(actionBlock.imageUrl),
                promotionId = buildTrackingId(AnalyticsEvents.ActionBlocks, listItem),
            )
        }

        is BrandData -> {
            val analyticsEvents = AnalyticsEvents.fromType(itemType)
            // Category is the event value only when the item's event equals one of the five
            // carousel events; any other event, or none, leaves it null.
            val category = analyticsEvents?.let { currentEvents ->
                BrandsCarouselType.entries
                    .map { carouselType ->
                        when (carouselType) {
                            BrandsCarouselType.MostPopular -> AnalyticsEvents.PopularBrands
                            BrandsCarouselType.NewIn -> AnalyticsEvents.NewBrands
                            BrandsCarouselType.ForYou -> AnalyticsEvents.FavouritedBrands
                            BrandsCarouselType.Conscious -> AnalyticsEvents.ConsciousBrands
                            BrandsCarouselType.Designer -> AnalyticsEvents.DesignerBrands
                        }
                    }
                    .firstNotNullOfOrNull { events ->
                        events.value.takeIf { currentEvents.value == it }
                    }
            }

            // Brands without an image get an empty image name, and a type with no event falls back
            // to FeaturedBrands for the id.
            PromotionTrackingData(
                title = item.name,
                imageName = item.imageUrl?.let { lastPathSegment(it) } ?: "",
                promotionId = buildTrackingId(analyticsEvents ?: AnalyticsEvents.FeaturedBrands, listItem),
                category = category,
                typeName = item.type?.value?.lowercase(),
            )
        }

        is HomePagePromotionBannerItem -> {
            val banner = item.banner
            val analyticsEvents = AnalyticsEvents.PromotionBanner
            val promotionId = buildTrackingId(analyticsEvents, listItem)
            PromotionTrackingData(
                title = banner.title,
                imageName = lastPathSegment(banner.imageUrl),
                promotionId = promotionId,
                typeName = banner.type.value.lowercase(),
            )
        }

        is ImageBannerItem -> {
            // A blank title is replaced by the banner's link so the tracked title is not blank.
            PromotionTrackingData(
                title = item.title.takeIf { it.isNotBlank() } ?: item.link,
                imageName = lastPathSegment(item.imageUrl),
                promotionId = buildTrackingId(AnalyticsEvents.ImageBanners, listItem),
                typeName = item.displayType.value.lowercase(),
            )
        }

        is RibbonData -> {
            val analyticsEvents = AnalyticsEvents.Ribbon
            // Ribbons carry text only, so the image name is always empty.
            PromotionTrackingData(
                title = item.text,
                imageName = "",
                promotionId = buildTrackingId(analyticsEvents, listItem),
            )
        }

        else -> error("Item $item is not supported for promotion tracking")
    }
    return data
}

/** The same mapping under the object name that presenters and Java listeners call. */
object PromotionTrackingMapper {
    /**
     * JvmStatic lets Java call PromotionTrackingMapper.toPromotionTracking directly instead of
     * through INSTANCE.
     */
    @JvmStatic
    fun toPromotionTracking(listItem: ListItem<*>): PromotionTrackingData =
        app.remoteconfig.toPromotionTracking(listItem)
}

// The names the mapper reads, over the fields that the home models and BrandData hold.
private val HomePageActionBlockItem.actionBlock get() = data
private val HomePagePromotionBannerItem.banner get() = data
private val BrandData.type get() = saleType
/**
 * The sale type's name serves as the brand type value that the mapper lowercases into typeName.
 */
private val BrandData.BrandSaleType.value get() = name
