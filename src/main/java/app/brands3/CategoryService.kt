/*
 * Loads a category for a slug using the account's auth token, then tries to attach the promotion
 * found by findTag for the shop type. A failed or missing promotion leaves the category as
 * fetched.
 */
package app.brands3

import app.account2.AccountRepository
import app.home2.CategoryShortData
import app.repository.CategorySource as CategoryRepository
import app.repository.GenderRepository
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.CatalogPromotionData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class CategoryService(
    val categoryRepository: CategoryRepository,
    val promotionRepository: GenderRepository,
    val memberIdProvider: AccountRepository
) {
    /**
     * Token or category failures fail the Single; only errors from the promotion step are logged
     * and replaced with the plain category.
     */
    fun loadCategories(
        shopType: GenderType,
        slug: String
    ): Single<CategoryShortData> = memberIdProvider.getAuthToken()
        .flatMap { memberId -> categoryRepository.getCategory(slug, memberId) }
        .flatMap { category ->
            loadCategoryPromotion(slug, shopType, category)
                .doOnError(CategoryErrorLogger)
                .onErrorReturnItem(category)
        }

    fun loadCategoryPromotion(
        slug: String,
        shopType: GenderType,
        categoryShortData: CategoryShortData
    ): Single<CategoryShortData> {
        // findTag may complete empty; defaultIfEmpty then emits the input category unchanged.
        return promotionRepository.findTag(shopType, slug)
            .map(CategoryPromotionMapper(categoryShortData))
            .defaultIfEmpty(categoryShortData)
    }
    class CategoryPromotionMapper(val categoryShortData: CategoryShortData) :
        Function<CatalogPromotionData, CategoryShortData> {
        /**
         * Keeps slug, name and page id from the original and only swaps in the promotion.
         */
        override fun apply(promotion: CatalogPromotionData) = with(categoryShortData) {
            CategoryShortData(
                categoryShortData.slug,
                categoryShortData.name,
                categoryPageId,
                promotion
            )
        }
    }
}
