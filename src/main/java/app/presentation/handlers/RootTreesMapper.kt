/*
 * Unpacks a Pair of a category list and a String-to-Int map, then has the presenter build the
 * category tree with a null root slug, the screen's root category name and 2. A wrongly shaped
 * input fails with ClassCastException.
 */
package app.presentation.handlers

import com.dratero.shop.search.presentation.categories.CategoryListPresenter
import io.reactivex.rxjava3.functions.Function

class RootTreesMapper<T, R>(
    val presenter: CategoryListPresenter
) : Function<T, R> {

    override fun apply(t: T): R {
        t as Pair<*, *>
        val categories = t.first as List<*>
        val department = t.second as Map<*, *>

        return presenter.buildCategoryTree(
            null, presenter.screenArgs.rootCategoryName, categories, 2, department as Map<String, Int>
        ) as R
    }
}
