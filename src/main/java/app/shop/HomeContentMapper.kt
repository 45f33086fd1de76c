package app.shop

import app.api.ApiResponse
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
import app.logging.Logger
import app.time.InstantParser
import com.dratero.shop.core.exceptions.InvalidCategoryException
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.LabelData
import io.reactivex.rxjava3.functions.Function

/**
 * Maps the designer homepage query result into homepage sections; each optional section comes out
 * null when its block is missing or has nothing worth showing.
 */
internal class HomeContentMapper(
    private val mapper: ProductMapper,
) : Function<ApiResponse<DesignerHomepageQuery.Data?>, DesignerHomePageData> {

    override fun apply(response: ApiResponse<DesignerHomepageQuery.Data?>): DesignerHomePageData {
        // Read once here and reused by both product block mappings below, so every section marks
        // favourites from the same snapshot.
        val favouriteProductIds = mapper.storage.getFavouriteProductIds()

        // A response without data throws IllegalArgumentException here instead of producing an
        // empty homepage.
        val homepage = requireNotNull(response.data).designerHomepage

        // Only cards typed "collection" that hold at least one product become collection items;
        // other types are picked up by the carousel mapping or dropped.
        val cardCollectionItems = (homepage.cards ?: listOf())
            .filter { it.type == "collection" && it.data.isNotEmpty() }
            .map { card ->
                val products = card.data.map { it.fragments.productData }
                HomePageCardCollectionItem(card.position, mapper.mapList(products))
            }

        // Same card list as above, filtered on "carousel"; a card lands in at most one of the two
        // lists because the type check is exclusive.
        val cardCarouselItems = (homepage.cards ?: listOf())
            .filter { it.type == "carousel" && it.data.isNotEmpty() }
            .map { card ->
                val products = card.data.map { it.fragments.productData }
                HomePageCardCarouselItem(card.position, mapper.mapList(products))
            }

        // Only the first banner in the block is used; any further entries are ignored.
        val promotionBannersItem = homepage.promotionBanners
            ?.takeIf { it.data.isNotEmpty() }
            ?.let { promotionBanners ->
                val bannerData = promotionBanners.data.first().fragments.promotionBannerData
                // An unrecognised type drops the whole banner section rather than falling back to
                // a default type.
                val type = PromotionBanner.Type.fromValue(bannerData.type)
                if (type == null) {
                    Logger.warn("Unknown promotion banner type: ${bannerData.type}")
                    return@let null
                }
                val endDate = bannerData.endDate
                val hidePromoCode = bannerData.hidePromoCode == true
                // A missing or unparseable end date both become null; parse failures are
                // swallowed.
                val endDateData = runCatching {
                    endDate?.let { InstantParser.parse(it).toInstant() }
                }.getOrNull()
                // A flash sale needs a valid end date, so without one the banner is dropped.
                if (type == PromotionBanner.Type.FlashSale && endDateData == null) {
                    Logger.warn("FlashSale promotion without a valid endDate: $endDate")
                    return@let null
                }
                // Type Three falls back to Two when there is no promo code to show, either because
                // it is null or empty or because hidePromoCode is set.
                val finalType = if (
                    type == PromotionBanner.Type.Three && (bannerData.promoCode.isNullOrEmpty() || hidePromoCode)
                ) {
                    PromotionBanner.Type.Two
                } else {
                    type
                }
                HomePagePromotionBannerItem(
                    promotionBanners.position,
                    PromotionBanner(
                        typename = bannerData.typename,
                        bannerTitle = bannerData.title,
                        bannerTitleColor = bannerData.titleColour,
                        bannerDescription = bannerData.description,
                        bannerButtonTitle = bannerData.buttonTitle,
                        bannerButtonTextColor = bannerData.buttonTextColour,
                        bannerButtonColor = bannerData.buttonColour,
                        bannerInfoText = bannerData.conditionText,
                        bannerLink = bannerData.bannerLink,
                        bannerImage = bannerData.mobileImage,
                        bannerImageWidth = bannerData.mobileImageWidth,
                        bannerImageHeight = bannerData.mobileImageHeight,
                        bannerBackgroundColor = bannerData.backgroundColour,
                        bannerPromoCode = bannerData.promoCode,
                        bannerPromoCodeColor = bannerData.promoCodeColour,
                        type = finalType,
                        endDate = endDateData,
                        hideCtaButton = bannerData.hideCtaButton ?: false,
                    )
                )
            }

        // Blocks whose products all map to nothing are filtered out afterwards; the list is null
        // only when the block itself is absent.
        val newProductBlocks = homepage.newProductBlocks?.map {
            val banner = it.header
            val data = it.products.map { it.fragments.productEntry }
            val products = ProductMapper.toProducts(data, favouriteProductIds)
            HomePageNewProductsCarouselItem(
                false,
                position = it.position,
                data = HomePageProductsCarouselData(
                    title = banner.title,
                    subtitle = banner.subtitle,
                    link = banner.link,
                    products = products,
                )
            )
        }?.filter { it.data.products.isNotEmpty() }

        val meetBrandItem = homepage.meetBrand?.let { meetBrand ->
            val data = meetBrand.products.map { it.fragments.productEntry }
            val products = ProductMapper.toProducts(data, favouriteProductIds)
            // The meet-brand section is shown only when at least one product survives mapping.
            if (products.isEmpty()) null else {
                PavilionHomePageMeetBrandItem(
                    meetBrand.position,
                    PavilionHomePageMeetBrandData(
                        cardData = ProductMapper.toCardData(meetBrand.data.fragments.cardData),
                        products = products,
                    )
                )
            }
        }

        val brandsItem = homepage.brands?.let { brandSection ->
            val favouriteBrandSlugs = mapper.storage.getFavouriteBrandSlugs()
            val brands = brandSection.data.map { it.fragments.summaryBrandResult }
                .map {
                    BrandData(
                        id = it.id,
                        slug = it.slug,
                        name = it.name,
                        image = it.image,
                        coverImage = it.coverImage,
                        overlayLogo = it.overlayLogo ?: "",
                        discount = it.discount,
                        labels = it.labels?.map { label ->
                            LabelData(
                                priority = label.priority,
                                value = label.value,
                                type = label.type,
                                textColor = label.color,
                                strokeColor = label.textColor,
                                backgroundColor = label.backgroundColor
                            )
                        }?.sortedBy { it.priority },
                        isFavourite = it.slug in favouriteBrandSlugs,
                        genders = it.genders,
                        designerBrand = it.designerBrand
                    )
                }
            // Fewer than three brands hides the whole brands section; an empty or short list never
            // reaches the UI.
            if (brands.size < 3) null else {
                DesignerHomePageBrandsItem(
                    position = brandSection.position,
                    title = brandSection.title,
                    brands = brands,
                )
            }
        }

        // Incomplete categories are logged, then removed; the section is still returned even if
        // that leaves it empty.
        val categoriesItem = homepage.categories?.let { categoriesBlock ->
            val categories = categoriesBlock.data.map { categoryData ->
                CategoryPreviewData(
                    title = categoryData.title,
                    key = categoryData.slug,
                    image = categoryData.thumbnail,
                    url = categoryData.url,
                )
            }.onEach { category ->
                if (category.isIncomplete()) {
                    Logger.logError(
                        InvalidCategoryException("Category doesn't have mandatory data: category=$category")
                    )
                }
            }.filterNot {
                it.isIncomplete()
            }
            DesignerHomePageCategoriesItem(
                position = categoriesBlock.position,
                link = categoriesBlock.link,
                categories = categories,
            )
        }

        return DesignerHomePageData(
            promotionBanners = promotionBannersItem,
            newProductBlocks = newProductBlocks,
            cardCollectionItems = cardCollectionItems,
            cardCarouselItems = cardCarouselItems,
            meetBrand = meetBrandItem,
            brandsItem = brandsItem,
            categoriesItem = categoriesItem,
        )
    }
}
