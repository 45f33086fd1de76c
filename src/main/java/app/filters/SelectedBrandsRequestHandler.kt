/*
 * Forwards a category selection change to the presenter's showCollections as the value of each
 * node in the current list. Which node changed, and whether it was checked, is ignored.
 */
package app.filters

import app.dispatch3.CategoryTree.CategoryTreeNode
import com.dratero.shop.catalog.presentation.filters.FilterByFragment

class SelectedBrandsRequestHandler(private val fragment: FilterByFragment) :
    Function3<CategoryTreeNode, Boolean, List<CategoryTreeNode>, Unit> {
    override fun invoke(
        categoryTreeNode: CategoryTreeNode,
        checked: Boolean,
        list: List<CategoryTreeNode>
    ) {
        fragment.presenter.showCollections(list.map { it.value }, true)
    }
}
