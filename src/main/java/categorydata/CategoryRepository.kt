package categorydata

import io.reactivex.rxjava3.core.Single
import app.repository.CategoryRepository as CategoryStore

/**
 * The category list screen's view of the app's category repository: one source for the category
 * lists and one for the product counts per category slug.
 */
class CategoryRepository(val store: CategoryStore, private val memberId: Single<String>) {

    val categoriesSource = CategoriesSource()

    val productCountsSource = ProductCountsSource()

    /**
     * Gives the member id (empty for a guest) with which the list mappers
     * ([DepartmentCategoriesMapper], [RootCategoryMapper]) query [store] for one shop type.
     */
    inner class CategoriesSource {
        fun getCategories(): Single<String> = memberId
    }

    inner class ProductCountsSource {
        fun getProductCounts(): Single<Map<String, Int>> = store.getSizeCounts()
    }

}
