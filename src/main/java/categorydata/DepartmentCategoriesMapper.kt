package categorydata

import app.home2.FilterCategoryData
import com.dratero.shop.core.model.GenderType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.repository.CategoryRepository as CategoryStore

/** Loads the categories of one department of a shop type. */
class DepartmentCategoriesMapper(
    val repository: CategoryRepository,
    val shopType: GenderType,
    val department: String,
) : Function<CategoryStore, Single<List<FilterCategoryData>>> {

    override fun apply(store: CategoryStore): Single<List<FilterCategoryData>> =
        store.getCategories(shopType, null, department)
}
