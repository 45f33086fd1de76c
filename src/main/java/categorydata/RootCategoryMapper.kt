package categorydata

import app.home2.FilterCategoryData
import com.dratero.shop.core.model.GenderType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/** Loads the categories of a shop type under a root category slug (all of them when it is null). */
class RootCategoryMapper(
    val repository: CategoryRepository,
    val shopType: GenderType,
    val rootCategorySlug: String?,
) : Function<String, Single<List<FilterCategoryData>>> {

    override fun apply(memberId: String): Single<List<FilterCategoryData>> =
        repository.store.getSubcategories(shopType, rootCategorySlug, memberId)
}
