package app.filters

import app.di.providers.BindingFragment2
import app.dispatch3.CategoryTree.CategoryTreeNode
import com.dratero.shop.catalog.presentation.filters.FilterByFragment

class ItemClickDispatcher(
    private val target: BindingFragment2<*>,
    private val kind: Int,
) : Function2<Any, Any, Unit> {
    /**
     * kind picks both the fragment type and how a and b are read; a mismatch throws
     * ClassCastException.
     */
    override fun invoke(a: Any, b: Any) = when (kind) {
        0 -> {
            val fragment = target as FilterByFragment
            fragment.onCategoryItemClick(a as CategoryTreeNode, b as List<CategoryTreeNode>)
            Unit
        }
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
