package app.tree

import app.dispatch3.CategoryTree
import app.menu.di.MenuSetFactory

internal object NodeSelector {
    fun selectNodes(
        item: CategoryTree.Node,
        productSet: ArrayList<CategoryTree.Node>,
        selectedNodes: List<CategoryTree.Node>,
    ): Set<CategoryTree.Node> {
        val selectedIds = selectedNodes.map { it.value.id }.toSet()

        // A node already in the selection yields a fresh set built from that node alone, dropping
        // the other selected nodes.
        if (selectedIds.contains(item.value.id)) {
            return MenuSetFactory.createSet(item)
        }

        // Union keeps the order of selectedNodes first, then adds product nodes not already
        // present.
        return selectedNodes.union(productSet)
    }
}
