package categorydata

import app.home2.FilterCategoryData
import com.dratero.shop.core.model.GenderType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.repository.CategoryRepository as CategoryStore

/** Loads the categories of a shop type under a root category slug (all of them when it is null). */
class RootCategoryMapper(
    val repository: CategoryRepository,
    val shopType: GenderType,
    val rootCategorySlug: String?,
) : Function<CategoryStore, Single<List<FilterCategoryData>>> {

    override fun apply(store: CategoryStore): Single<List<FilterCategoryData>> =
        store.getCategories(shopType, rootCategorySlug, null)
}
