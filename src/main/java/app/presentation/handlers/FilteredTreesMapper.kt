/*
 * RxJava mapper that unpacks a Pair of a category list and a String-to-Int map. It asks the
 * presenter to build a tree rooted at the screen's root category slug and name, passing 1. Any
 * input that is not such a Pair fails with ClassCastException.
 */
package app.presentation.handlers

import com.dratero.shop.search.presentation.categories.CategoryListPresenter
import io.reactivex.rxjava3.functions.Function

class FilteredTreesMapper<T, R>(
    val presenter: CategoryListPresenter
) : Function<T, R> {

    override fun apply(t: T): R {
        t as Pair<*, *>
        val categories = t.first as List<*>
        val department = t.second as Map<*, *>

        return presenter.buildCategoryTree(
            presenter.screenArgs.rootCategorySlug, presenter.screenArgs.rootCategoryName, categories, 1, department as Map<String, Int>
        ) as R
    }
}
