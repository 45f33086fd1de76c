/*
 * Turns an Apollo homepage query response into the home screen content model, and acts as an
 * RxJava Function so it can be passed straight to an operator such as map. apply reads the
 * favourites cache once, then builds each homepage section on its own from the query data,
 * dropping entries that are empty, of an unknown type or missing required values. All sections are
 * then passed by position into one HomeContent. Only one section depends on another: action blocks
 * are built only when the card sections produced nothing, so cards must be mapped first. A bad
 * promotion banner or category is logged and skipped, while a response without data throws.
 */
package app.shop

import com.apollographql.apollo.api.Response
import com.dratero.shop.core.exceptions.InvalidCategoryException
import com.dratero.shop.core.model.CurrencyPosition
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.CurrencyData
import com.dratero.shop.core.model.remote.LabelData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.model.remote.RibbonData
import app.graphql.HomepageQuery
import app.log.AppLogger
import io.reactivex.rxjava3.functions.Function
import app.home2.HomePageActionBlockItem as ActionBlock
import app.home2.ActionBlockData
import app.home2.HomePageConsciousBrandsItem as ConsciousBrandsBlock
import app.home2.HomePageDepartmentItem as DepartmentBlock
import app.home2.HomePageFavouritedBrandsItem as FavouritedBrandsBlock
import app.home2.HomePageFeaturedBrandsItem as FeaturedBrandsBlock
import app.home2.HomePageData as HomeContent
import app.home2.HomePageMarketingBlocksItem as MarketingBlock
import app.home2.ImageBannerItem as MarketingImage
import app.home2.HomePageNewBrandsItem as NewBrandsBlock
import app.home2.HomePageNewProductsCarouselItem as NewProductsBlock
import app.home2.HomePagePopularBrandsItem as PopularBrandsBlock
import app.home2.CategoryData as PopularCollection
import app.home2.HomePageCategoryItem as PopularCollectionBlock
import app.home2.HomePageProductsCarouselData as ProductCarousel
import app.home2.HomePageCardCarouselItem as ProductGroupingCarouselBlock
import app.home2.HomePageCardCollectionItem as ProductGroupingCollectionBlock
import app.home2.PromotionBanner
import app.home2.HomePagePromotionBannerItem as PromotionBannerBlock
import app.home2.HomePageRibbonItem as RibbonsBlock
import app.home2.HomePagePopularCategoriesItem as TrendingCategoriesBlock
import app.home2.CategoryPreviewData as TrendingCategory
import app.home2.isIncomplete
import org.threeten.bp.ZonedDateTime

/**
 * Uses its ProductRepository for brand and product mapping and for the favourites cache. The
 * gender is copied unchanged into every result.
 */
class HomeResponseMapper(
    val shopMapper: ProductRepository,
    val gender: GenderType,
) : Function<Any, HomeContent> {
    /**
     * The input is typed Any, so the casts to Response and to HomepageQuery.Data throw
     * ClassCastException if any other object arrives. Each call re-reads the favourites cache, so
     * favourite flags reflect the cache at mapping time.
     */
    override fun apply(input: Any): HomeContent {
        val response = input as Response<*>
        // When the repository has no favourites cache, both sets below are empty, so no product or
        // brand is marked as a favourite.
        val cache = shopMapper.favouritesCache
        val wishlistIds = cache?.getFavouriteProductIds().orEmpty()
        val favouritedBrands = cache?.getFavouriteBrandSlugs().orEmpty()
        // A response without data fails the whole mapping here, before any section is built.
        val data = response.data ?: throw IllegalArgumentException("Required value was null.")
        val homepage = (data as HomepageQuery.Data).homepage
        // A null shops list counts as no sections. Each of the five brand sections below filters
        // this same list by an exact type string, so a section with any other type is ignored.
        // Every matching section with data becomes its own block.
        val shopSections = homepage.shops ?: emptyList()
        val featuredBrandIds =
            shopSections
                .filter {
                    // Featured blocks get no URL (third argument null) but keep the section title.
                    it.type == "featured_shops" && it.data.isNotEmpty()
                }.map {
                    FeaturedBrandsBlock(
                        it.position,
                        shopMapper.fromWishlist(it, favouritedBrands),
                        null,
                        it.title,
                    )
                }
        val newBrands =
            shopSections
                .filter {
                    // New-brand blocks keep the URL but get no title (fourth argument null),
                    // unlike the other brand sections.
                    it.type == "just_arrived_shops" && it.data.isNotEmpty()
                }.map {
                    NewBrandsBlock(
                        it.position,
                        shopMapper.fromWishlist(it, favouritedBrands),
                        it.url,
                        null,
                    )
                }
        val popularBrands =
            shopSections
                .filter {
                    it.type == "popular_shops" && it.data.isNotEmpty()
                }.map {
                    // Popular brands are the only brand section whose items are copied with
                    // isAlgoliaPersonalised set to true. The other brand sections pass the mapped
                    // list through as it is.
                    val items =
                        shopMapper.fromWishlist(it, favouritedBrands).map { brand ->
                            brand.copy(isAlgoliaPersonalised = true)
                        }
                    PopularBrandsBlock(
                        it.position,
                        items,
                        it.url,
                        it.title,
                    )
                }
        val favouritedBrandIds =
            shopSections
                .filter {
                    it.type == "favourited_shops" && it.data.isNotEmpty()
                }.map {
                    FavouritedBrandsBlock(
                        it.position,
                        shopMapper.fromWishlist(it, favouritedBrands),
                        it.url,
                        it.title,
                    )
                }
        val consciousBrands =
            shopSections
                .filter {
                    it.type == "conscious_shops" && it.data.isNotEmpty()
                }.map {
                    ConsciousBrandsBlock(
                        it.position,
                        shopMapper.fromWishlist(it, favouritedBrands),
                        it.url,
                        it.title,
                    )
                }
        // Departments whose brands list is null or empty are dropped. A null departments list
        // gives an empty result rather than null.
        val departmentsItems =
            (homepage.departments ?: emptyList())
                .filterNot {
                    it.data.brands.isNullOrEmpty()
                }.map {
                    // The fourth argument is true only when the department's type is exactly
                    // "department_designer". The brand fragments are turned into label data
                    // together with the favourited brand slugs.
                    DepartmentBlock(
                        it.data.department_title,
                        it.data.department_subtitle,
                        it.data.department_slug,
                        it.type == "department_designer",
                        it.position,
                        ProductRepository.toLabelData(
                            it.data.brands
                                .orEmpty()
                                .map { brand ->
                                    brand.fragments.homePageBrandResult
                                },
                            favouritedBrands,
                        ),
                        null,
                    )
                }

        // Cards with a single product become collections, the others carousels.
        val cards = homepage.cards.orEmpty()
        // A card with exactly one product becomes a collection. For example, cards with 1, 3 and 0
        // products give one collection and one carousel.
        val cardCollections =
            cards
                .filter {
                    it.data.size == 1
                }.map {
                    ProductGroupingCollectionBlock(
                        it.position,
                        ArrayList(shopMapper.mapProducts(
                            it.data.map { product -> product.fragments.brandDataResult },
                        )),
                    )
                }
        // Only cards with two or more products become carousels, so a card with no products ends
        // up in neither list and is dropped.
        val cardCarousels =
            cards
                .filter {
                    it.data.size > 1
                }.map {
                    ProductGroupingCarouselBlock(
                        it.position,
                        ArrayList(shopMapper.mapProducts(
                            it.data.map { product -> product.fragments.brandDataResult },
                        )),
                    )
                }

        // This flag decides whether action blocks are built further down.
        val hasProductGroupings = cardCollections.isNotEmpty() || cardCarousels.isNotEmpty()

        // Stays null when the response has no alert banners, instead of becoming an empty list. A
        // block is kept if its data is non-empty before filtering, so it can still end up with no
        // items when every entry has empty content.
        val ribbons =
            homepage.dynamicAlertBanners
                ?.filter {
                    !it.data.isNullOrEmpty()
                }?.map { ribbon ->
                    RibbonsBlock(
                        ribbon.position,
                        ArrayList(ribbon.data
                            .orEmpty()
                            .filter {
                                // Entries with empty content text are left out of the ribbon.
                                it.content.isNotEmpty()
                            }.map {
                                RibbonData(
                                    it.bg_color,
                                    it.text_color,
                                    it.content,
                                    it.link,
                                )
                            }),
                    )
                }

        // Only the first entry of the banner data is used, and any later entries are ignored.
        // Empty data gives no banner.
        val promotionBanner =
            homepage.promotionBanners?.let { banners ->
                if (banners.data.isEmpty()) {
                    return@let null
                }
                val promo = banners.data.first().fragments.promotionBannerDataResult
                // fromCode returns null for an unrecognised code. That case is logged at the else
                // branch and yields no banner.
                val type = PromotionBanner.Type.fromCode(promo.type)
                if (type != null) {
                    val noPromoCode = promo.promo_code.isNullOrEmpty()
                    val isLinkDisabled = promo.disable_promo_code_component == true
                    // Type Three is shown as Type Two when there is no promo code or the promo
                    // code component is disabled. For example, Three with an empty promo_code
                    // becomes Two. Any other type is kept as it is.
                    val bannerType =
                        if (type == PromotionBanner.Type.Three && (noPromoCode || isLinkDisabled)) {
                            PromotionBanner.Type.Two
                        } else {
                            type
                        }
                    // A missing or unparsable end date becomes null instead of throwing.
                    val endOn = promo.end_date?.let { runCatching { ZonedDateTime.parse(it) }.getOrNull() }
                    // This check runs on the type after the Three-to-Two change. A FlashSale needs
                    // an end date for its countdown, so without one the banner is logged and
                    // dropped.
                    if (bannerType == PromotionBanner.Type.FlashSale && endOn == null) {
                        AppLogger.logError("FlashSale promotion without a valid endDate: ${promo.end_date}")
                        null
                    } else {
                        // A null banner link becomes an empty string, and a null hide_cta_button
                        // counts as false. The end date may be null for types other than
                        // FlashSale.
                        PromotionBannerBlock(
                            banners.position,
                            PromotionBanner(
                                promo.title,
                                promo.title_color,
                                promo.description,
                                promo.button_title,
                                promo.button_text_colour,
                                promo.button_colour,
                                promo.condition_text,
                                promo.mobile_image,
                                promo.mobile_image_width,
                                promo.mobile_image_height,
                                promo.banner_link.orEmpty(),
                                promo.background_colour,
                                promo.promo_code,
                                promo.text_colour,
                                promo.promo_code_colour,
                                bannerType,
                                endOn,
                                promo.hide_cta_button ?: false,
                            ),
                        )
                    }
                } else {
                    AppLogger.logError("Unknown promotion banner type: ${promo.type}")
                    null
                }
            }

        // Stays null when the response has no popular categories. Otherwise each block's
        // categories are mapped first and then filtered by isIncomplete.
        val trendingCategories =
            homepage.popularCategories
                ?.map {
                    TrendingCategoriesBlock(
                        it.position,
                        ArrayList(it.data
                            .map { category ->
                                TrendingCategory(
                                    category.slug,
                                    category.title,
                                    category.thumbnail,
                                    category.url,
                                    category.curated,
                                )
                            }.filter { category ->
                                val incomplete = category.isIncomplete
                                // Each incomplete category is reported through the logger as an
                                // InvalidCategoryException and removed, without failing the
                                // mapping.
                                if (incomplete) {
                                    AppLogger.logError(
                                        InvalidCategoryException(
                                            "Category doesn't have mandatory data: category=$category",
                                        ),
                                    )
                                }
                                !incomplete
                            }),
                    )
                }?.filter {
                    // Blocks left with no complete category are dropped. For example, a block
                    // whose two categories are both incomplete disappears.
                    it.items.isNotEmpty()
                }

        // Products here are built from the float price fields and include the available sizes.
        // Each product is marked available, and it is flagged as a favourite when its id is in the
        // cached wishlist ids. A null products list stays null and is removed by the filter below.
        val popularCollections =
            homepage.categories
                ?.map { block ->
                    val collection =
                        block.data.let { category ->
                            PopularCollection(
                                category.slug,
                                category.title,
                                category.subtitle,
                                category.url,
                                category.banner_image_mobile,
                                category.curated,
                                category.products?.map { product ->
                                    ProductShortData(
                                        id = product.id,
                                        slug = product.slug,
                                        name = product.name,
                                        price = product.price_float.toFloat(),
                                        regularPrice = product.regular_price_float.toFloat(),
                                        currency =
                                            CurrencyData(
                                                product.currency.code,
                                                product.currency.symbol,
                                                CurrencyPosition.fromCode(product.currency.position),
                                            ),
                                        brandId = product.brand.id,
                                        brandName = product.brand.name,
                                        thumbnail = product.thumbnail,
                                        labels =
                                            product.labels?.map { label ->
                                                LabelData(
                                                    priority = label.priority,
                                                    id = label.type,
                                                    name = label.value,
                                                    color = label.color,
                                                    textColor = label.text_color,
                                                    startsAt = label.starts_at,
                                                    expiresAt = label.expires_at,
                                                    backgroundColor = label.background_color,
                                                )
                                            },
                                        sizes = product.sizes_available,
                                        inFavourites = product.id in wishlistIds,
                                        available = true,
                                        brandSaleType = BrandData.BrandSaleType.fromCode(product.brand_sale_type),
                                    )
                                }?.let { ArrayList(it) },
                            )
                        }
                    // The carousel repeats the collection's title, subtitle, URL, image and
                    // products, with an empty list when products is null, and no response source
                    // type.
                    PopularCollectionBlock(
                        collection,
                        block.position,
                        ProductCarousel(
                            collection.title,
                            collection.subtitle,
                            collection.url,
                            collection.imageUrl,
                            null,
                            collection.products.orEmpty(),
                        ),
                    )
                }?.filter {
                    // Drops collections whose products are null or empty, so every kept block has
                    // a carousel with at least one product.
                    !it.data.products.isNullOrEmpty()
                }

        // Action blocks are only shown when there are no product groupings.
        val actionBlocks =
            if (!hasProductGroupings) {
                // Stays null when the response has no action blocks. Each block is copied field by
                // field with no filtering.
                homepage.actionBlocks?.map {
                    ActionBlock(
                        it.position,
                        ActionBlockData(
                            it.data.title,
                            it.data.subtitle,
                            it.data.description,
                            it.data.code,
                            it.data.image,
                            it.data.button_title,
                            it.data.button_link,
                        ),
                    )
                }
            } else {
                // Any card collection or carousel hides all action blocks, even when the response
                // contains some.
                null
            }

        // Unlike popular collections, these products use the plain price fields and take brand
        // sale type from the brand's enum raw value, which is null when the brand has none. Sizes
        // are not passed. Blocks are never filtered, so a block with no products is still kept.
        val newProductsBlocks =
            homepage.newProductBlocks?.map {
                NewProductsBlock(
                    it.data.personalised,
                    it.position,
                    ProductCarousel(
                        it.data.title,
                        null,
                        it.data.url,
                        null,
                        it.data.response_source_type,
                        it.data.products.map { product ->
                            ProductShortData(
                                id = product.id,
                                slug = product.slug,
                                name = product.name,
                                price = product.price.toFloat(),
                                regularPrice = product.regular_price.toFloat(),
                                currency =
                                    CurrencyData(
                                        product.currency.code,
                                        product.currency.symbol,
                                        CurrencyPosition.fromCode(product.currency.position),
                                    ),
                                brandId = product.brand.id,
                                brandName = product.brand.name,
                                thumbnail = product.thumbnail,
                                labels =
                                    product.labels?.map { label ->
                                        LabelData(
                                            priority = label.priority,
                                            id = label.type,
                                            name = label.value,
                                            color = label.color,
                                            textColor = label.text_color,
                                            startsAt = label.starts_at,
                                            expiresAt = label.expires_at,
                                            backgroundColor = label.background_color,
                                        )
                                    },
                                inFavourites = product.id in wishlistIds,
                                available = true,
                                brandSaleType =
                                    BrandData.BrandSaleType.fromCode(
                                        product.brand.brand_sale_type?.rawValue,
                                    ),
                            )
                        },
                    ),
                )
            }

        // Images with an unknown type, or timed deals without a valid end date, are skipped;
        // a block needs at least three non-empty rows.
        val marketingBlocks =
            homepage.marketingBlocks
                ?.map { block ->
                    MarketingBlock(
                        block.position,
                        ArrayList(block.data
                            .sortedBy { it.position }
                            .map { row ->
                                row.image_banners.mapNotNull { image ->
                                    if (image == null) {
                                        // Null image entries in a row are skipped.
                                        return@mapNotNull null
                                    }
                                    // The display type must match exactly one enum entry's value.
                                    // Otherwise the image is skipped, with no log.
                                    val type =
                                        MarketingImage.DisplayType.entries.singleOrNull { it.value == image.displayType }
                                            ?: return@mapNotNull null
                                    // A missing or unparsable end date becomes null. Images of
                                    // other display types ignore this value.
                                    val endOn = runCatching { ZonedDateTime.parse(image.endDate) }.getOrNull()
                                    // FLASHSALE and LIGHTNING images are kept only with a valid
                                    // end date. Every other display type is kept whatever its end
                                    // date.
                                    if ((type != MarketingImage.DisplayType.FLASHSALE || endOn != null) &&
                                        (type != MarketingImage.DisplayType.LIGHTNING || endOn != null)
                                    ) {
                                        MarketingImage(
                                            image.image_mobile,
                                            image.link,
                                            image.title,
                                            image.title_color,
                                            image.subtitle,
                                            image.subtitle_color,
                                            null,
                                            type,
                                            endOn,
                                        )
                                    } else {
                                        null
                                    }
                                }
                            }.filter {
                                // Rows are sorted by position before mapping, and rows with no
                                // usable image left are removed here, so the order of the
                                // remaining rows follows their position.
                                it.isNotEmpty()
                            }),
                    )
                }?.filter {
                    // Counted after empty rows are removed. For example, four rows where one loses
                    // all its images leaves three and the block is kept, while two such rows leave
                    // two and the block is dropped.
                    it.data.size >= 3
                }.let { allBlocks ->
                    if (allBlocks?.isNotEmpty() == true) allBlocks else null
                }

        // Arguments are matched by position, so their order must follow the HomeContent
        // constructor. The fifth argument is always null, and the card lists are copied into new
        // ArrayLists.
        return HomeContent(
            response.isFromCache,
            gender,
            ribbons,
            promotionBanner,
            null,
            featuredBrandIds,
            newBrands,
            popularBrands,
            favouritedBrandIds,
            consciousBrands,
            trendingCategories,
            popularCollections,
            departmentsItems,
            actionBlocks,
            ArrayList(cardCollections),
            ArrayList(cardCarousels),
            newProductsBlocks,
            marketingBlocks,
        )
    }
}
