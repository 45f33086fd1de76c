/*
 * Adapts a two-argument callback to one of two fragments, chosen by kind. Kind 0 passes a clicked
 * category node and a node list to a filter-by fragment. Kind 1 binds a designer home page
 * category item along with the recycler view's visible category previews. Any other kind throws
 * IllegalArgumentException.
 */
package app.filters

import androidx.recyclerview.widget.RecyclerView
import app.di.providers.BindingFragment2
import app.dispatch3.CategoryTree.CategoryTreeNode
import app.home2.CategoryPreviewData
import app.home2.DesignerHomePageCategoriesItem
import app.presentation.callbacks.VisibleProductsCallable
import com.dratero.shop.catalog.presentation.filters.FilterByFragment
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment
import io.reactivex.rxjava3.core.Single

class ItemClickDispatcher(
    private val target: BindingFragment2<*>,
    private val kind: Int,
) : Function2<Any, Any, Unit> {
    override fun invoke(a: Any, b: Any) = when (kind) {
        0 -> {
            val fragment = target as FilterByFragment
            fragment.onCategoryItemClick(a as CategoryTreeNode, b as List<CategoryTreeNode>)
            Unit
        }
        1 -> {
            val fragment = target as DesignerHomePageFragment
            val item = a as DesignerHomePageCategoriesItem
            val recyclerView = b as RecyclerView
            // Single.fromCallable defers reading the visible items until subscription, and map
            // keeps only CategoryPreviewData entries.
            fragment.bindCategories(item, Single.fromCallable(VisibleProductsCallable(recyclerView)).map { it.filterIsInstance<CategoryPreviewData>() })
            Unit
        }
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
