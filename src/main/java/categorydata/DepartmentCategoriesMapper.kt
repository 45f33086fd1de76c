/*
 * Turns a member id into a store query for one department of a shop type, in the Function shape
 * that a flatMap takes.
 */
package categorydata

import app.home2.FilterCategoryData
import com.dratero.shop.core.model.GenderType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/** Loads the categories of one department of a shop type. */
class DepartmentCategoriesMapper(
    val repository: CategoryRepository,
    val shopType: GenderType,
    val department: String,
) : Function<String, Single<List<FilterCategoryData>>> {

    /**
     * Each call starts a new store query, and the member id is passed on as given.
     */
    override fun apply(memberId: String): Single<List<FilterCategoryData>> =
        repository.store.getCategories(shopType, department, memberId)
}
