/*
 * Builds a category-facets request and returns a Single that fetches the facets through the
 * mapper's Algolia API and turns them into filter categories. Because this is a Supplier, nothing
 * is chosen or requested until get() is called.
 */
package app.shop

import com.dratero.shop.core.model.CategoriesSourceType
import com.dratero.shop.core.model.GenderType
import app.shop.CategoryFacetsMapper as CompositeHandler
import app.home2.FilterCategoryData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import app.log.AppLogger
import io.reactivex.rxjava3.functions.Supplier
import app.dispatch3.Language
import app.dispatch3.ProductGroup
import algolia.AlgoliaCategoriesRequestData

class CategoriesSupplier(
    private val `$gender`: String,
    private val `this`: AlgoliaCategoryMapper,
    private val `$category`: GenderType,
    private val `$containerKey`: Language,
    private val `$languages`: String,
) : Supplier<SingleSource<List<FilterCategoryData>>> {
    override fun get(): Single<List<FilterCategoryData>> {
        val designerKey: String = ProductGroup.DesignerGroup.DESIGNER.department
        // Only a value equal to the designer department selects the Designer source. Every other
        // value, including an empty one, is logged as unhandled and falls back to Default, so the
        // request is still sent.
        val type: CategoriesSourceType = if (`$gender` == designerKey) {
            CategoriesSourceType.Designer
        } else {
            AppLogger.log(NotImplementedError("Unhandled department: " + `$gender`))
            CategoriesSourceType.Default
        }
        val request: AlgoliaCategoriesRequestData = AlgoliaCategoriesRequestData(`$category`, `$containerKey`, null, `$gender`, type, `$languages`)
        val singleTransform = `this`.algoliaApi.fetchFacets(request)
        return singleTransform.map(CompositeHandler(`this`, 5))
    }
}
