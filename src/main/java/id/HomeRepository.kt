/*
 * Fetches the designer and conscious home pages from the api by the shop type's code and maps them
 * into home page data; ribbons are read from, and cleared through, the ribbon source. The
 * conscious page is mapped here: favourite product ids and brand slugs are read once, then each
 * section is built on its own. A section that is absent, or fails its checks, becomes null, empty
 * or filtered out while the other sections are still built.
 */
package id

import app.api.ShopApi
import app.graphql.ConsciousHomepageQuery
import app.graphql.DesignerHomepageQuery
import app.home2.ConsciousHomePageBrandsItem
import app.home2.ConsciousHomePageData
import app.home2.DesignerHomePageData
import app.home2.HomePageCardCarouselItem
import app.home2.HomePageCardCollectionItem
import app.home2.HomePageCardData
import app.home2.HomePageNewProductsCarouselItem
import app.home2.HomePageProductsCarouselData
import app.home2.HomePagePromotionBannerItem
import app.home2.PavilionHomePageMeetBrandData
import app.home2.PavilionHomePageMeetBrandItem
import app.home2.PromotionBanner
import app.repository.RibbonSource
import app.shop.HomeContentMapper
import app.shop.ProductMapper
import app.shop.ProductMapper3
import com.apollographql.apollo.api.Response
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.LabelData
import com.dratero.shop.core.model.remote.RibbonData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import logging.AppLogger
import org.threeten.bp.ZonedDateTime

/**
 * Content of the pavilion home pages (designer and conscious) and their promotion ribbons: the
 * pages are read from the GraphQL api, the ribbons from the ribbon store.
 */
class HomeRepository(
    private val api: ShopApi,
    private val ribbonSource: RibbonSource,
    private val productMapper: ProductMapper
) {

    /**
     * A new HomeContentMapper, holding this repository's product mapper, maps each designer page
     * response.
     */
    fun getHomeContent(shopType: GenderType): Single<DesignerHomePageData> =
        api.fetchDesignerHomepage(DesignerHomepageQuery(shopType.code))
            // The mapper reads a response whose data may be null; this one is the same response.
            .map { response ->
                @Suppress("UNCHECKED_CAST")
                HomeContentMapper(productMapper).apply(response as Response<DesignerHomepageQuery.Data?>)
            }

    /**
     * A response without data fails the Single with IllegalArgumentException rather than giving an
     * empty page.
     */
    fun getConsciousHomePageData(shopType: GenderType): Single<ConsciousHomePageData> =
        api.fetchConsciousHomepage(ConsciousHomepageQuery(shopType.code))
            .map { toConsciousHomePageData(requireNotNull(it.data).consciousPage) }

    /** The stored ribbons of the shop; an absent entry is shown as no ribbons. */
    fun observeRibbons(shopType: GenderType): Observable<List<RibbonData>> =
        ribbonSource.observeRibbons(shopType).map { it.orElse(emptyList()) }

    /** Drops the stored ribbons, so that the next observation loads them again. */
    fun fetchRibbons(): Completable = ribbonSource.clear()

    private fun toConsciousHomePageData(page: ConsciousHomepageQuery.ConsciousPage): ConsciousHomePageData {
        // One snapshot of the favourites for every section of the page.
        val favouriteProductIds = productMapper.wishlistStore.getFavouriteProductIds()
        // Brands whose slug is in this set are marked as favourites.
        val favouriteBrandSlugs = productMapper.wishlistStore.getFavouriteBrandSlugs()

        // Only the first banner is shown; an unknown type, or a flash sale without a valid end
        // date, drops the section.
        val promotionBannersItem = page.promotionBanners?.takeIf { it.data.isNotEmpty() }?.let { banners ->
            val banner = banners.data.first()!!.fragments.promotionBannerDataResult
            val type = PromotionBanner.Type.fromCode(banner.type)
            // The unknown type is logged as a warning; the rest of the page is still built.
            if (type == null) {
                AppLogger.dWarn(IllegalArgumentException("Unknown promotion banner type: ${banner.type}"))
                return@let null
            }
            // An unparsable end date becomes null instead of throwing; for types other than
            // FlashSale a null date is passed on as it is.
            val endDate = banner.end_date?.let { runCatching { ZonedDateTime.parse(it) }.getOrNull() }
            if (type == PromotionBanner.Type.FlashSale && endDate == null) {
                AppLogger.dWarn(IllegalArgumentException("FlashSale promotion without a valid endDate: ${banner.end_date}"))
                return@let null
            }
            // Type Three without a promo code (null or empty) is shown as Type Two; with a
            // non-empty code it stays Three.
            val finalType = if (type == PromotionBanner.Type.Three && banner.promo_code.isNullOrEmpty()) PromotionBanner.Type.Two else type
            // A null banner link becomes an empty string and a null hide_cta_button becomes false.
            HomePagePromotionBannerItem(
                banners.position,
                PromotionBanner(
                    banner.title, banner.title_color, banner.description, banner.button_title,
                    banner.button_text_colour, banner.button_colour, banner.condition_text,
                    banner.mobile_image, banner.mobile_image_width, banner.mobile_image_height,
                    banner.banner_link.orEmpty(), banner.background_colour, banner.promo_code,
                    banner.text_colour, banner.promo_code_colour, finalType, endDate,
                    banner.hide_cta_button ?: false
                )
            )
        }

        // Blocks whose products all fail to map are left out.
        val newProductsItems = page.newProductBlocks?.filterNotNull()?.map { block ->
            HomePageNewProductsCarouselItem(
                false,
                block.position,
                HomePageProductsCarouselData(
                    block.header.title, block.header.subtitle, block.header.link, null, null,
                    ProductMapper3.toProducts(block.products.mapNotNull { it?.fragments?.catalogProductResult }, favouriteProductIds)
                )
            )
        }?.filter { it.data.products.isNotEmpty() }

        // A null card list gives no cards; null cards and cards with empty data are dropped before
        // they are split by type.
        val cards = page.cards.orEmpty().filterNotNull().filter { it.data.isNotEmpty() }
        // Only type "collection" goes here and only "carousel" below; any other type is in neither
        // list. Entries without a block fragment are skipped, so a card can still end up with no
        // data.
        val cardCollectionItems = ArrayList(cards.filter { it.type == "collection" }.map {
            HomePageCardCollectionItem(it.position, ArrayList(it.data.mapNotNull { data -> data?.fragments?.blockDataResult?.let { block -> HomePageCardData(block.image, block.title, block.subtitle, block.link, block.linkCTA) } }))
        })
        val cardCarouselItems = ArrayList(cards.filter { it.type == "carousel" }.map {
            HomePageCardCarouselItem(it.position, ArrayList(it.data.mapNotNull { data -> data?.fragments?.blockDataResult?.let { block -> HomePageCardData(block.image, block.title, block.subtitle, block.link, block.linkCTA) } }))
        })

        // The meet-brand section is shown only when at least one of its products maps.
        val meetBrandItem = page.meetBrand?.let { meetBrand ->
            val products = ProductMapper3.toProducts(meetBrand.products.mapNotNull { it?.fragments?.catalogProductResult }, favouriteProductIds)
            // The card's labels are shown in ascending priority order.
            val card = meetBrand.data.fragments.brandDataResult
            if (products.isEmpty()) null else PavilionHomePageMeetBrandItem(
                meetBrand.position,
                PavilionHomePageMeetBrandData(
                    HomePageCardData(
                        card.image, card.title, card.subtitle, card.link, card.linkCTA,
                        card.labels.map { LabelData(id = it.type, name = it.value, color = it.color, textColor = it.text_color, priority = it.priority, backgroundColor = it.background_color) }
                            .sortedBy { it.priority },
                        card.cardDisplayType?.rawValue,
                        card.timerEndDate
                    ),
                    products
                )
            )
        }

        // Null brand entries and entries without a summary fragment are skipped; a brand with null
        // labels keeps null labels.
        val brandsItem = page.brands?.let { brands ->
            ConsciousHomePageBrandsItem(
                brands.link,
                null,
                brands.position,
                brands.data.mapNotNull { it?.fragments?.summaryBrandResult }.map {
                    BrandData(
                        brandId = it.id,
                        slug = it.slug,
                        name = it.name,
                        discount = it.discount,
                        imageUrl = it.image,
                        coverUrl = it.cover_image,
                        labels = it.labels?.map { label -> LabelData(id = label.type, name = label.value, color = label.color, textColor = label.text_color, priority = label.priority, backgroundColor = label.background_color) },
                        genders = it.genders,
                        isDesigner = it.designer_brand,
                        inFavourites = it.slug in favouriteBrandSlugs
                    )
                }
            )
        }

        // The card lists are never null, though possibly empty; the other sections are null when
        // the page lacks them or they fail their checks.
        return ConsciousHomePageData(
            promotionBannersItem,
            newProductsItems,
            cardCollectionItems,
            cardCarouselItems,
            meetBrandItem,
            brandsItem
        )
    }
}
