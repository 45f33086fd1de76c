package app.repository

import app.brand.PromotionResult
import app.graphql.PromotionBySlugQuery
import app.graphql.input.PromotionKind
import app.graphql.input.ShopTypeInput
import app.rx.handlers.BrandErrorHandler
import app.rx.handlers.CategoryErrorHandler
import app.rx.handlers.ProductErrorHandler
import app.shop.PromotionErrorMapper
import com.dratero.shop.core.exceptions.response.PromotionNotFoundException
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.CatalogPromotionData
import io.reactivex.rxjava3.core.Maybe

class PromotionRepositoryImpl(
    private val api: PromotionErrorMapper,
) : GenderRepository {
    /**
     * The query kind is PRODUCT here, with errors going through ProductErrorHandler.
     */
    override fun findCategory(
        shopType: GenderType,
        slug: String,
    ): Maybe<CatalogPromotionData> =
        api.service
            .fetchProducts(
                PromotionBySlugQuery(
                    slug,
                    ShopTypeInput.fromCode(shopType.code),
                    PromotionKind.PRODUCT,
                ),
            )
            .onErrorResumeNext(ProductErrorHandler)
            .flatMapMaybe(::mapToPromotion)
            .onErrorComplete { it is PromotionNotFoundException }

    /**
     * The query kind is BRAND here, with errors going through BrandErrorHandler.
     */
    override fun findSubcategory(
        shopType: GenderType,
        slug: String,
    ): Maybe<CatalogPromotionData> =
        api.service
            .fetchProducts(
                PromotionBySlugQuery(
                    slug,
                    ShopTypeInput.fromCode(shopType.code),
                    PromotionKind.BRAND,
                ),
            )
            .onErrorResumeNext(BrandErrorHandler)
            .flatMapMaybe(::mapToPromotion)
            .onErrorComplete { it is PromotionNotFoundException }

    /**
     * The query kind is CATEGORY here, with errors going through CategoryErrorHandler.
     */
    override fun findTag(
        shopType: GenderType,
        slug: String,
    ): Maybe<CatalogPromotionData> =
        api.service
            .fetchProducts(
                PromotionBySlugQuery(
                    slug,
                    ShopTypeInput.fromCode(shopType.code),
                    PromotionKind.CATEGORY,
                ),
            )
            .onErrorResumeNext(CategoryErrorHandler)
            .flatMapMaybe(::mapToPromotion)
            .onErrorComplete { it is PromotionNotFoundException }

    private fun mapToPromotion(promotion: PromotionResult): Maybe<CatalogPromotionData> {
        // A missing display type counts as "DEFAULT". If no PromoType or more than one has a
        // matching code, singleOrNull yields null and the result is empty, not an error.
        return CatalogPromotionData.PromoType.entries
            .singleOrNull { it.code == promotion.promoDisplayType?.rawValue ?: "DEFAULT" }
            ?.let {
                CatalogPromotionData(
                    promotion.promoMessage,
                    promotion.promoMessageUrl,
                    promotion.promoImageMobile,
                    promotion.promoCode,
                    promotion.promoUrlWomen,
                    promotion.promoUrlMen,
                    promotion.promoUrlKids,
                    it,
                    promotion.promoEndDate,
                    promotion.promoTextColor,
                    promotion.promoBackgroundColor,
                    promotion.promoHighlightColor,
                )
            }?.let {
                Maybe.just(it)
            } ?: Maybe.empty()
    }
}
