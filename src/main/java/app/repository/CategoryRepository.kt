/*
 * Declares catalog data operations that return RxJava Single or Completable results. Most of them
 * are keyed by gender type, and categories and subcategories can also be narrowed by an optional
 * slug and filter.
 */
package app.repository

import app.dispatch3.Language
import app.home2.CategoryPreviewData
import app.home2.FilterCategoryData
import app.home2.NavigationItemsData
import com.dratero.shop.core.model.GenderType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface CategoryRepository {

    fun clearCache(language: Language): Completable

    /**
     * The Single may emit null navigation items, as its type allows.
     */
    fun getFilters(genderType: GenderType): Single<NavigationItemsData?>

    fun getCategories(genderType: GenderType, slug: String?, filter: String?): Single<List<FilterCategoryData>>

    fun getSubcategories(genderType: GenderType, slug: String?, filter: String?): Single<List<FilterCategoryData>>

    fun getBrands(genderType: GenderType): Single<List<CategoryPreviewData>>

    fun getSizeCounts(): Single<Map<String, Int>>

    fun saveLanguage(language: Language): Completable

    fun reset(): Completable

    /**
     * Translations come back as a string-to-string map, and the section list may be null.
     */
    fun getTranslations(language: Language, sections: List<String>?, withDefaultLocale: Boolean): Single<Map<String, String>>
}
