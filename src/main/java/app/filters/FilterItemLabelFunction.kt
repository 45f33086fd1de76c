/*
 * Builds the label for a category row. The selected node uses the all_s string with its name.
 * Other nodes show their name plus the count NodeSelector returns for their descendants. A count
 * of zero leaves just the name.
 */
package app.filters

import app.dispatch3.CategoryTree.CategoryTreeNode
import app.tree.NodeSelector
import com.dratero.shop.R
import com.dratero.shop.catalog.presentation.filters.FilterByFragment

class FilterItemLabelFunction(
    val selectedItem: CategoryTreeNode,
    val fragment: FilterByFragment,
    val allItems: List<CategoryTreeNode>,
) : (CategoryTreeNode) -> String {
    override fun invoke(item: CategoryTreeNode): String {
        val name = item.value.name
        val descendants = item.getDescendants()
        // The selected node and leaf nodes skip NodeSelector and count as 0.
        val categoriesCount =
            if (item == selectedItem) 0 else if (descendants.isNotEmpty())
                NodeSelector.selectNodes(item, descendants, allItems).size else 0
        return when {
            item == selectedItem -> fragment.getString(R.string.all_s, name)
            categoriesCount == 0 -> name
            else -> fragment.getString(R.string.s_d, name, categoriesCount)
        }
    }
}
