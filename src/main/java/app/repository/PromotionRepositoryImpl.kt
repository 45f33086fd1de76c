/*
 * Looks up a promotion by slug and shop type and turns it into CatalogPromotionData. findCategory
 * queries the PRODUCT kind, findSubcategory BRAND and findTag CATEGORY. Each finder runs the same
 * chain: errors go through api.mapError, a result is converted by mapToPromotion, and a
 * PromotionNotFoundException ends the Maybe empty instead of failing it. Any other error still
 * reaches the caller.
 */
package app.repository

import app.brand.PromotionResult
import app.graphql.PromotionBySlugQuery
import app.graphql.input.PromotionType as PromotionKind
import app.graphql.input.ShopType as ShopTypeInput
import app.shop.PromotionErrorMapper
import com.dratero.shop.core.exceptions.response.PromotionNotFoundException
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.CatalogPromotionData
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class PromotionRepositoryImpl(
    private val api: PromotionErrorMapper,
) : GenderRepository {
    // The promotion query's errors: a response failure becomes PromotionNotFoundException (an
    // empty result below), any other error passes through (PromotionErrorMapper.mapError).
    private val ProductErrorHandler = Function<Throwable, Single<PromotionResult>> { api.mapError(it).cast(PromotionResult::class.java) }
    /**
     * All three handlers are the same object, so changing ProductErrorHandler changes the error
     * handling of every finder.
     */
    private val BrandErrorHandler = ProductErrorHandler
    private val CategoryErrorHandler = ProductErrorHandler

    override fun findCategory(
        shopType: GenderType,
        slug: String,
    ): Maybe<CatalogPromotionData> =
        api.service
            .fetchPromotionBySlug(
                PromotionBySlugQuery(
                    slug,
                    ShopTypeInput.fromCode(shopType.code),
                    PromotionKind.PRODUCT,
                ),
            )
            .onErrorResumeNext(ProductErrorHandler)
            .flatMapMaybe(::mapToPromotion)
            .onErrorComplete { it is PromotionNotFoundException }

    override fun findSubcategory(
        shopType: GenderType,
        slug: String,
    ): Maybe<CatalogPromotionData> =
        api.service
            .fetchPromotionBySlug(
                PromotionBySlugQuery(
                    slug,
                    ShopTypeInput.fromCode(shopType.code),
                    PromotionKind.BRAND,
                ),
            )
            .onErrorResumeNext(BrandErrorHandler)
            .flatMapMaybe(::mapToPromotion)
            .onErrorComplete { it is PromotionNotFoundException }

    override fun findTag(
        shopType: GenderType,
        slug: String,
    ): Maybe<CatalogPromotionData> =
        api.service
            .fetchPromotionBySlug(
                PromotionBySlugQuery(
                    slug,
                    ShopTypeInput.fromCode(shopType.code),
                    PromotionKind.CATEGORY,
                ),
            )
            .onErrorResumeNext(CategoryErrorHandler)
            .flatMapMaybe(::mapToPromotion)
            .onErrorComplete { it is PromotionNotFoundException }

    /**
     * When promo_display_type is null the code "DEFAULT" is looked up instead, because the elvis
     * binds tighter than the equality check. singleOrNull yields null when no PromoType code
     * matches or more than one does, and that null becomes Maybe.empty(). An unknown display type
     * therefore gives an empty result rather than an error.
     */
    private fun mapToPromotion(promotion: PromotionResult): Maybe<CatalogPromotionData> {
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

// The generated fragment's fields under the names this mapping reads.
private val PromotionResult.promoDisplayType get() = promo_display_type
private val PromotionResult.promoMessage get() = promo_message
private val PromotionResult.promoMessageUrl get() = promo_message_url
private val PromotionResult.promoImageMobile get() = promo_image_mobile
private val PromotionResult.promoCode get() = promo_code
private val PromotionResult.promoUrlWomen get() = promo_url_women
private val PromotionResult.promoUrlMen get() = promo_url_men
private val PromotionResult.promoUrlKids get() = promo_url_kids
private val PromotionResult.promoEndDate get() = promo_end_date
private val PromotionResult.promoTextColor get() = promo_text_color
private val PromotionResult.promoBackgroundColor get() = promo_background_color
private val PromotionResult.promoHighlightColor get() = promo_highlight_color
