/*
 * Turns a homepage GraphQL response into the designer homepage model, one section at a time.
 * Favourite product ids are read once from the wishlist store and passed to every product mapping.
 * Each section is built on its own from the response. A section that is absent, fails validation
 * or ends up too small becomes null or is filtered out. Banner and category problems are logged
 * rather than thrown, but a response without data fails the whole mapping.
 */
package app.shop

import com.apollographql.apollo.api.Response
import app.graphql.DesignerHomepageQuery
import app.home2.HomePageCardCarouselItem
import app.home2.HomePageCardCollectionItem
import app.home2.HomePageNewProductsCarouselItem
import app.home2.HomePageProductsCarouselData
import app.home2.HomePagePromotionBannerItem
import app.home2.DesignerHomePageBrandsItem
import app.home2.DesignerHomePageCategoriesItem
import app.home2.DesignerHomePageData
import app.home2.PavilionHomePageMeetBrandData
import app.home2.PavilionHomePageMeetBrandItem
import app.home2.PromotionBanner
import app.home2.CategoryPreviewData
import app.home2.isIncomplete
import app.log.AppLogger as Logger
import app.repository.PopularBrandsMapper
import org.threeten.bp.ZonedDateTime
import com.dratero.shop.core.exceptions.InvalidCategoryException
import io.reactivex.rxjava3.functions.Function

internal class HomeContentMapper(
    private val mapper: ProductMapper,
) : Function<Response<DesignerHomepageQuery.Data?>, DesignerHomePageData> {

    override fun apply(response: Response<DesignerHomepageQuery.Data?>): DesignerHomePageData {
        // Read once here and reused by the new-products and meet-brand mappings below.
        val favouriteProductIds = mapper.wishlistStore.getFavouriteProductIds()

        // A null data payload throws IllegalArgumentException, failing the whole mapping.
        val homepage = requireNotNull(response.data).designerHomepage

        // Only cards of type "collection" with at least one entry are kept, each with its own
        // position. A null card list yields no items.
        val cardCollectionItems = (homepage.cards ?: listOf())
            .filter { it.type == "collection" && it.data.isNotEmpty() }
            .map { card ->
                val products = card.data.map { it.fragments.brandDataResult }
                HomePageCardCollectionItem(card.position, ArrayList(products.map { ProductMapper3.toCategory(it) }))
            }

        // Same card list, but only "carousel" cards. A card of any other type ends up in neither
        // list.
        val cardCarouselItems = (homepage.cards ?: listOf())
            .filter { it.type == "carousel" && it.data.isNotEmpty() }
            .map { card ->
                val products = card.data.map { it.fragments.brandDataResult }
                HomePageCardCarouselItem(card.position, ArrayList(products.map { ProductMapper3.toCategory(it) }))
            }

        // Only the first banner entry is mapped and later ones are ignored. An empty list gives no
        // banner.
        val promotionBannersItem = homepage.promotionBanners
            ?.takeIf { it.data.isNotEmpty() }
            ?.let { promotionBanners ->
                val bannerData = promotionBanners.data.first().fragments.promotionBannerDataResult
                // An unrecognised type code drops the banner with a warning instead of failing the
                // page.
                val type = PromotionBanner.Type.fromCode(bannerData.type)
                if (type == null) {
                    Logger.w("Unknown promotion banner type: ${bannerData.type}")
                    return@let null
                }
                val endDate = bannerData.end_date
                // Only an explicit true hides the code. Null counts as false.
                val hidePromoCode = bannerData.disable_promo_code_component == true
                // A malformed date string is treated the same as a missing one rather than
                // throwing.
                val endDateData = runCatching {
                    endDate?.let { ZonedDateTime.parse(it) }
                }.getOrNull()
                // A flash sale needs a countdown, so it is dropped without a parseable end date.
                // Other types just get a null countdown.
                if (type == PromotionBanner.Type.FlashSale && endDateData == null) {
                    Logger.w("FlashSale promotion without a valid endDate: $endDate")
                    return@let null
                }
                // Type Three is shown as Two when the promo code is null or empty, or when the
                // code component is disabled.
                val finalType = if (
                    type == PromotionBanner.Type.Three && (bannerData.promo_code.isNullOrEmpty() || hidePromoCode)
                ) {
                    PromotionBanner.Type.Two
                } else {
                    type
                }
                // Missing link becomes empty, and a null hide_cta_button means the button is
                // shown.
                HomePagePromotionBannerItem(
                    promotionBanners.position,
                    PromotionBanner(
                        title = bannerData.title,
                        titleColor = bannerData.title_color,
                        description = bannerData.description,
                        buttonText = bannerData.button_title,
                        buttonTextColor = bannerData.button_text_colour,
                        buttonBackgroundColor = bannerData.button_colour,
                        conditions = bannerData.condition_text,
                        link = bannerData.banner_link.orEmpty(),
                        imageUrl = bannerData.mobile_image,
                        aspectWidth = bannerData.mobile_image_width,
                        aspectHeight = bannerData.mobile_image_height,
                        backgroundColor = bannerData.background_colour,
                        code = bannerData.promo_code,
                        textColor = bannerData.text_colour,
                        codeTextColor = bannerData.promo_code_colour,
                        type = finalType,
                        countdown = endDateData,
                        hidden = bannerData.hide_cta_button ?: false,
                    )
                )
            }

        // Each block becomes a carousel, and blocks whose mapped products are empty are removed
        // afterwards. A null block list stays null.
        val newProductBlocks = homepage.newProductBlocks?.map {
            val banner = it.header
            val data = it.products.map { it.fragments.catalogProductResult }
            val products = ProductMapper3.toProducts(data, favouriteProductIds)
            HomePageNewProductsCarouselItem(
                false,
                position = it.position,
                data = HomePageProductsCarouselData(
                    title = banner.title,
                    subtitle = banner.subtitle,
                    url = banner.link,
                    imageUrl = null,
                    responseSourceType = null,
                    products = products,
                )
            )
        }?.filter { it.data.products.isNotEmpty() }

        val meetBrandItem = homepage.meetBrand?.let { meetBrand ->
            val data = meetBrand.products.map { it.fragments.catalogProductResult }
            val products = ProductMapper3.toProducts(data, favouriteProductIds)
            // The meet-brand section is dropped when none of its products map.
            if (products.isEmpty()) null else {
                PavilionHomePageMeetBrandItem(
                    meetBrand.position,
                    PavilionHomePageMeetBrandData(
                        card = ProductMapper3.toCategory(meetBrand.data.fragments.brandDataResult),
                        products = products,
                    )
                )
            }
        }

        val brandsItem = homepage.brands?.let { brandSection ->
            val brands = PopularBrandsMapper(mapper.wishlistStore)
                .apply(brandSection.data.map { it.fragments.summaryBrandResult })
            // Fewer than three mapped brands drops the section. For example, two brands give null
            // and three keep it.
            if (brands.size < 3) null else {
                DesignerHomePageBrandsItem(
                    position = brandSection.position,
                    data = brands,
                    url = brandSection.link,
                    title = null,
                )
            }
        }

        // Every incomplete category is logged as InvalidCategoryException before all of them are
        // filtered out. The section is still built even if no categories remain.
        val categoriesItem = homepage.categories?.let { categoriesBlock ->
            val categories = categoriesBlock.data.map { categoryData ->
                CategoryPreviewData(
                    title = categoryData.title,
                    slug = categoryData.slug,
                    thumbnail = categoryData.thumbnail,
                    url = categoryData.url,
                )
            }.onEach { category ->
                if (category.isIncomplete) {
                    Logger.logError(
                        InvalidCategoryException("Category doesn't have mandatory data: category=$category")
                    )
                }
            }.filterNot {
                it.isIncomplete
            }
            DesignerHomePageCategoriesItem(
                position = categoriesBlock.position,
                link = categoriesBlock.link,
                data = ArrayList(categories),
            )
        }

        // Card lists are copied into ArrayLists, while the other sections are passed as built and
        // may be null.
        return DesignerHomePageData(
            promotionBannersItem = promotionBannersItem,
            newProductsItems = newProductBlocks,
            cardCollectionItems = ArrayList(cardCollectionItems),
            cardCarouselItems = ArrayList(cardCarouselItems),
            meetBrandItem = meetBrandItem,
            brandsItem = brandsItem,
            categoriesItem = categoriesItem,
        )
    }
}
