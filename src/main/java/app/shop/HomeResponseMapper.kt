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
import app.graphql.ActionBlock
import app.home2.ActionBlockData
import app.home2.ConsciousBrandsBlock
import app.home2.DepartmentBlock
import app.home2.FavouritedBrandsBlock
import app.home2.FeaturedBrandsBlock
import app.home2.HomeContent
import app.graphql.MarketingBlock
import app.home2.MarketingImage
import app.home2.NewBrandsBlock
import app.home2.NewProductsBlock
import app.home2.PopularBrandsBlock
import app.home2.PopularCollection
import app.home2.PopularCollectionBlock
import app.home2.ProductCarousel
import app.home2.ProductGroupingCarouselBlock
import app.home2.ProductGroupingCollectionBlock
import app.home2.PromotionBanner
import app.home2.PromotionBannerBlock
import app.home2.RibbonsBlock
import app.home2.TrendingCategoriesBlock
import app.home2.TrendingCategory
import app.home2.isIncomplete

class HomeResponseMapper(
    val shopMapper: ProductRepository,
    val gender: GenderType,
) : Function<Any, HomeContent> {
    override fun apply(input: Any): HomeContent {
        // The input must be an Apollo Response whose data is HomepageQuery.Data; any other type
        // throws ClassCastException here or below.
        val response = input as Response<*>
        val cache = shopMapper.favouritesCache
        // Favourites are read once per mapping, so later changes to the cache do not affect this
        // HomeContent until it is mapped again.
        val wishlistIds = cache.getFavouriteProductIds()
        val favouritedBrands = cache.getFavouriteBrandIds()
        // A response without data fails the mapping with an exception instead of producing empty
        // content.
        val data = response.data ?: throw IllegalArgumentException("Required value was null.")
        val homepage = (data as HomepageQuery.Data).homepage
        val shopSections = homepage.shops ?: emptyList()
        val featuredBrandIds =
            shopSections
                .filter {
                    // Section types are matched by exact string; any shop section with another
                    // type, or with no data, appears in none of the brand blocks.
                    it.type == "featured_shops" && it.data.isNotEmpty()
                }.map {
                    FeaturedBrandsBlock(
                        null,
                        null,
                        it.position,
                        ProductRepository.mapSectionBrands(shopMapper, it, favouritedBrands),
                    )
                }
        val newBrands =
            shopSections
                .filter {
                    it.type == "just_arrived_shops" && it.data.isNotEmpty()
                }.map {
                    NewBrandsBlock(
                        null,
                        it.url,
                        it.position,
                        ProductRepository.mapSectionBrands(shopMapper, it, favouritedBrands),
                    )
                }
        val popularBrands =
            shopSections
                .filter {
                    it.type == "popular_shops" && it.data.isNotEmpty()
                }.map {
                    val items =
                        ProductRepository.mapSectionBrands(shopMapper, it, favouritedBrands).map { brand ->
                            brand.isAlgoliaPersonalised = true
                            brand
                        }
                    PopularBrandsBlock(
                        it.title,
                        it.url,
                        it.position,
                        items,
                    )
                }
        val favouritedBrandIds =
            shopSections
                .filter {
                    it.type == "favourited_shops" && it.data.isNotEmpty()
                }.map {
                    FavouritedBrandsBlock(
                        it.title,
                        it.url,
                        it.position,
                        ProductRepository.mapSectionBrands(shopMapper, it, favouritedBrands),
                    )
                }
        val consciousBrands =
            shopSections
                .filter {
                    it.type == "conscious_shops" && it.data.isNotEmpty()
                }.map {
                    ConsciousBrandsBlock(
                        it.title,
                        it.url,
                        it.position,
                        ProductRepository.mapSectionBrands(shopMapper, it, favouritedBrands),
                    )
                }
        val departmentsItems =
            (homepage.departments ?: emptyList())
                .filterNot {
                    // Departments without brands are dropped; a department counts as designer only
                    // for the exact type string "department_designer".
                    it.data.brands.isNullOrEmpty()
                }.map {
                    DepartmentBlock(
                        it.data.departmentTitle,
                        it.data.departmentSubtitle,
                        it.data.departmentSlug,
                        it.type == "department_designer",
                        it.position,
                        ProductRepository.mapBrands(
                            it.data.brands
                                .orEmpty()
                                .map { brand ->
                                    brand.fragments.brandFragment
                                },
                            favouritedBrands,
                        ),
                        null,
                    )
                }

        // Cards with a single product become collections, the others carousels.
        val cards = homepage.cards.orEmpty()
        val cardCollections =
            cards
                .filter {
                    // Cards with no products match neither this filter nor the size > 1 one below,
                    // so they are dropped rather than rendered empty.
                    it.data.size == 1
                }.map {
                    ProductGroupingCollectionBlock(
                        it.position,
                        ProductRepository.mapProducts(
                            shopMapper,
                            it.data.map { product -> product.fragments.productFragment },
                        ),
                    )
                }
        val cardCarousels =
            cards
                .filter {
                    it.data.size > 1
                }.map {
                    ProductGroupingCarouselBlock(
                        it.position,
                        ProductRepository.mapProducts(
                            shopMapper,
                            it.data.map { product -> product.fragments.productFragment },
                        ),
                    )
                }

        // True only when at least one card has products, since empty cards were filtered out
        // above.
        val hasProductGroupings = cardCollections.isNotEmpty() || cardCarousels.isNotEmpty()

        val ribbons =
            homepage.dynamicAlertBanners
                ?.filter {
                    // Ribbons with null or empty data are dropped, but a ribbon whose messages are
                    // all empty survives with an empty item list, since the message filter runs
                    // after this check.
                    !it.data.isNullOrEmpty()
                }?.map { ribbon ->
                    RibbonsBlock(
                        ribbon.position,
                        ribbon.data
                            .orEmpty()
                            .filter {
                                it.message.isNotEmpty()
                            }.map {
                                RibbonData(
                                    it.backgroundColour,
                                    it.messageColour,
                                    it.message,
                                    it.messageLink,
                                )
                            },
                    )
                }

        val promotionBanner =
            homepage.promotionBanners?.let { banners ->
                if (banners.data.isEmpty()) {
                    return@let null
                }
                // Only the first banner in the list is used; any further entries are ignored.
                val promo = banners.data.first().fragments.promotionBannerFragment
                val type = PromotionBanner.Type.fromCode(promo.type)
                if (type != null) {
                    val noPromoCode = promo.discountCode.isNullOrEmpty()
                    val isLinkDisabled = promo.isLinkDisabled == true
                    val bannerType =
                        if (type == PromotionBanner.Type.Three && (noPromoCode || isLinkDisabled)) {
                            PromotionBanner.Type.Two
                        } else {
                            type
                        }
                    // A missing or unparsable endDate yields null; this only rejects the banner
                    // when the resolved type is FlashSale, other types are built with a null
                    // endOn.
                    val endOn = promo.endDate?.let { runCatching { bp.j_2.v(it).x() }.getOrNull() }
                    if (bannerType == PromotionBanner.Type.FlashSale && endOn == null) {
                        AppLogger.logError("FlashSale promotion without a valid endDate: ${promo.endDate}")
                        null
                    } else {
                        PromotionBannerBlock(
                            banners.position,
                            PromotionBanner(
                                promo.title,
                                promo.titleColour,
                                promo.description,
                                promo.ctaButtonText,
                                promo.ctaButtonTextColour,
                                promo.ctaButtonBackgroundColour,
                                promo.ctaButtonHelperText,
                                promo.imageUrl,
                                promo.imageWidth,
                                promo.imageHeight,
                                promo.imageLink,
                                promo.backgroundColour,
                                promo.discountCode,
                                promo.discountCodeColour,
                                promo.discountCodeTextColour,
                                bannerType,
                                endOn,
                                promo.hideCtaButton ?: false,
                            ),
                        )
                    }
                } else {
                    AppLogger.logError("Unknown promotion banner type: ${promo.type}")
                    null
                }
            }

        val trendingCategories =
            homepage.popularCategories
                ?.map {
                    TrendingCategoriesBlock(
                        it.position,
                        it.data
                            .map { category ->
                                TrendingCategory(
                                    category.searchTerm,
                                    category.displayName,
                                    category.url,
                                    category.isFeatured,
                                    category.gender,
                                )
                            }.filter { category ->
                                val incomplete = category.isIncomplete()
                                if (incomplete) {
                                    AppLogger.reportException(
                                        InvalidCategoryException(
                                            "Category doesn't have mandatory data: category=$category",
                                        ),
                                    )
                                }
                                !incomplete
                            },
                    )
                }?.filter {
                    it.items.isNotEmpty()
                }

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
                                category.imageUrl,
                                category.isPopular,
                                category.products?.map { product ->
                                    ProductShortData(
                                        id = product.id,
                                        slug = product.slug,
                                        name = product.name,
                                        price = product.price.toFloat(),
                                        fullPrice = product.fullPrice.toFloat(),
                                        currency =
                                            CurrencyData(
                                                product.currency.code,
                                                product.currency.symbol,
                                                CurrencyPosition.fromCode(product.currency.position),
                                            ),
                                        brandId = product.brand.id,
                                        brandName = product.brand.name,
                                        thumbnailUrl = product.thumbnailUrl,
                                        labels =
                                            product.labels?.map { label ->
                                                LabelData(
                                                    label.priority,
                                                    label.name,
                                                    label.text,
                                                    label.type,
                                                    label.colour,
                                                    label.textColour,
                                                    label.backgroundColour,
                                                    label.filterName,
                                                )
                                            },
                                        isFavourited = product.id in wishlistIds,
                                        isOrderable = true,
                                        brandSaleType = BrandData.BrandSaleType.fromCode(product.saleType),
                                    )
                                },
                            )
                        }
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
                    // Collections whose products are null or empty are removed, because the
                    // carousel's items come from collection.products.orEmpty().
                    !it.item.items.isNullOrEmpty()
                }

        // Action blocks are only shown when there are no product groupings.
        val actionBlocks =
            if (!hasProductGroupings) {
                homepage.actionBlocks?.map {
                    ActionBlock(
                        it.position,
                        ActionBlockData(
                            it.data.title,
                            it.data.subtitle,
                            it.data.buttonText,
                            it.data.buttonLink,
                            it.data.imageUrl,
                            it.data.imageData,
                            it.data.backgroundColour,
                        ),
                    )
                }
            } else {
                null
            }

        val newProductsBlocks =
            homepage.newProductBlocks?.map {
                NewProductsBlock(
                    it.data.isLarge,
                    it.position,
                    ProductCarousel(
                        it.data.title,
                        null,
                        it.data.url,
                        null,
                        it.data.shortSubtitle,
                        it.data.products.map { product ->
                            ProductShortData(
                                id = product.id,
                                slug = product.slug,
                                name = product.name,
                                price = product.price.toFloat(),
                                fullPrice = product.fullPrice.toFloat(),
                                currency =
                                    CurrencyData(
                                        product.currency.code,
                                        product.currency.symbol,
                                        CurrencyPosition.fromCode(product.currency.position),
                                    ),
                                brandId = product.brand.id,
                                brandName = product.brand.name,
                                thumbnailUrl = product.thumbnailUrl,
                                labels =
                                    product.labels?.map { label ->
                                        LabelData(
                                            label.priority,
                                            label.name,
                                            label.text,
                                            label.type,
                                            label.colour,
                                            label.textColour,
                                            label.backgroundColour,
                                            label.filterName,
                                        )
                                    },
                                isFavourited = product.id in wishlistIds,
                                isOrderable = true,
                                brandSaleType =
                                    BrandData.BrandSaleType.fromCode(
                                        product.brand.saleInfo?.saleType,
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
                        block.rows
                            .sortedWith(MarketingRowComparator(0))
                            .map { row ->
                                row.images.mapNotNull { image ->
                                    if (image == null) {
                                        return@mapNotNull null
                                    }
                                    val type =
                                        MarketingImage.Type.entries.singleOrNull { it.code == image.type }
                                            ?: return@mapNotNull null
                                    // Any parse failure, including a null or malformed endDate,
                                    // becomes null here instead of throwing, so one bad image
                                    // cannot fail the whole homepage.
                                    val endOn = runCatching { bp.j_2.v(image.endDate).x() }.getOrNull()
                                    // A timed image is kept only if its end date parsed: FlashSale
                                    // and LightningDeal with a null endOn are dropped, while every
                                    // other type is kept whether or not the date parsed, and
                                    // carries endOn as it is.
                                    if ((type != MarketingImage.Type.FlashSale || endOn != null) &&
                                        (type != MarketingImage.Type.LightningDeal || endOn != null)
                                    ) {
                                        MarketingImage(
                                            image.imageUrl,
                                            image.imageLink,
                                            image.title,
                                            image.titleColour,
                                            image.subtitle,
                                            image.subtitleColour,
                                            image.backgroundColour,
                                            type,
                                            endOn,
                                        )
                                    } else {
                                        null
                                    }
                                }
                            }.filter {
                                it.isNotEmpty()
                            },
                    )
                }?.filter {
                    // Rows were already filtered to non-empty ones, so this counts non-empty rows,
                    // not images; a block with two rows of ten images each is still dropped. If
                    // every block is dropped, or the response has none, the result is null rather
                    // than an empty list.
                    it.images.size >= 3
                }.let { allBlocks ->
                    if (allBlocks?.isNotEmpty() == true) allBlocks else null
                }

        return HomeContent(
            response.isFromCache,
            gender,
            ribbons,
            promotionBanner,
            featuredBrandIds,
            newBrands,
            popularBrands,
            favouritedBrandIds,
            consciousBrands,
            trendingCategories,
            popularCollections,
            departmentsItems,
            actionBlocks,
            cardCollections,
            cardCarousels,
            newProductsBlocks,
            marketingBlocks,
        )
    }
}
