/*
 * Compares nodes by slug. If the item's slug is among the selected nodes, only the item is
 * returned. Otherwise the selected nodes are joined with productSet and duplicates are dropped by
 * equality, so selected [a, b] and productSet [b, c] give {a, b, c}.
 */
package app.tree

import app.dispatch3.CategoryTree

internal object NodeSelector {
    fun selectNodes(
        item: CategoryTree.CategoryTreeNode,
        productSet: ArrayList<CategoryTree.CategoryTreeNode>,
        selectedNodes: List<CategoryTree.CategoryTreeNode>,
    ): Set<CategoryTree.CategoryTreeNode> {
        val selectedIds = selectedNodes.map { it.value.slug }.toSet()

        if (selectedIds.contains(item.value.slug)) {
            return setOf(item)
        }

        return selectedNodes.union(productSet)
    }
}
