/*
 * Adapter for one level of a category tree. It lists the children of rootNode, and rootNode itself
 * becomes the first row when it has a parent and more than one child. Leaf rows and the root row
 * are checkable. Branch rows show an arrow, are clicked through FilterClickListener, and turn
 * semibold when NodeSelector finds a selection beneath them. Row subtitles summarize the selected
 * descendants, and selecting a row first removes its selected ancestors from the shared selection.
 */
package app.filters

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.CategoryTree
import app.shop.ui.FilterItemView
import app.tree.NodeSelector
import app.util.getFontOrNull
import android.view.ViewGroup
import com.dratero.shop.R

/**
 * Check mode is fixed, so several categories can be selected at once; the holders mutate
 * selectedItems in place.
 */
class TreeFilterAdapter(
    val rootNode: CategoryTree.CategoryTreeNode,
    val listener: ItemClickDispatcher,
    selectedItems: MutableList<CategoryTree.CategoryTreeNode>,
    onItemToggled: (CategoryTree.CategoryTreeNode, Boolean, List<CategoryTree.CategoryTreeNode>) -> Unit,
    subtitleProvider: ((CategoryTree.CategoryTreeNode) -> kotlin.String)?) :
    FilterAdapter<CategoryTree.CategoryTreeNode>(
        checkMode = true,
        showDivider = true,
        items = childItems(rootNode),
        selectedItems = selectedItems,
        onItemToggled = onItemToggled,
        subtitleProvider = subtitleProvider
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createItemHolder(parent, viewType)

    /**
     * Uses TreeItemHolder, which still satisfies the base class's cast to FilterItemHolder, so the
     * tree rules for binding and toggling apply to every row.
     */
    override fun createItemHolder(parent: ViewGroup, viewType: Int): FilterItemHolder =
        TreeItemHolder(FilterItemView(parent.context).apply { setTitleBoldOnSelected(true) })

    inner class TreeItemHolder(itemView: FilterItemView) : FilterItemHolder(itemView) {

        override fun bindItem(item: CategoryTree.CategoryTreeNode, itemView: FilterItemView) {
            // descendants calls getDescendants on each read, so it is read once into a local.
            val descendants = item.descendants
            val selected = NodeSelector.selectNodes(item, descendants, selectedItems)
            val hasSelected = selected.isNotEmpty()
            bindItemView(item, itemView, hasSelected)
            // Only non-root rows that have descendants get a summary; for any other row
            // selectedDescendants is null and the subtitle is cleared.
            val selectedDescendants = selected.takeIf { item != rootNode && descendants.isNotEmpty() }

            val subtitle = when {
                selectedDescendants == null -> null
                // When the only selected node has the row's own code (its slug), the row shows the
                // "all" string instead of a list of names.
                selectedDescendants.size == 1 && selectedDescendants.first().value.code == item.value.code ->
                    itemView.context.getString(R.string.all)
                // Otherwise the names are joined with the default ", " separator; selected Shirts
                // and Tees read "Shirts, Tees".
                selectedDescendants.isNotEmpty() -> selectedDescendants.joinToString { it.value.name }
                else -> null
            }

            // A null subtitle is passed as well, so a recycled row never keeps a stale summary.
            itemView.setSubTitle(subtitle)
        }

        override fun onItemToggled(item: CategoryTree.CategoryTreeNode, itemSelected: Boolean) {
            // Cleanup happens only when an item is being selected and either the root or one of
            // that item's ancestors is already in the selection.
            if (itemSelected && (selectedItems.contains(rootNode) || selectedItems.intersect(item.ancestors).isNotEmpty()))         {
                if (item == rootNode) {
                    // For the root row, its descendants and ancestors are dropped and every row is
                    // redrawn, because any child's state may change.
                    selectedItems.removeAll(item.descendants)
                    selectedItems.removeAll(item.ancestors)
                    notifyDataSetChanged()
                } else {
                    // For any other row only its ancestors are dropped, so only the root row's
                    // position is refreshed.
                    selectedItems.removeAll(item.ancestors)
                    val position = items.indexOf(rootNode)
                    notifyItemChanged(position)
                }
            }
            // The base toggle then adds or removes the item, redraws every row and reports the
            // selection.
            super.onItemToggled(item, itemSelected)
        }

        override fun bindItemView(
            item: CategoryTree.CategoryTreeNode,
            itemView: FilterItemView,
            hasSelected: Boolean
        ) {
            if (item.children.isEmpty() || item == rootNode) {
                // Selection here comes from direct membership in selectedItems, not from the
                // NodeSelector result passed in.
                super.bindItemView(item, itemView, hasSelected = selectedItems.contains(item))
            } else {
                itemView.setMode(FilterItemView.FilterItemMode.Arrow)
                // Replacing the listener means a branch row's click never reaches onItemToggled.
                itemView.setOnClickListener(
                    FilterClickListener(
                        this@TreeFilterAdapter,
                        item
                    )
                )
                // Both fonts are set explicitly, so a recycled row loses its semibold once nothing
                // beneath it is selected.
                val fontResId = if (hasSelected) {
                    R.font.source_sans_pro_semibold
                } else {
                    R.font.source_sans_pro_regular
                }
                // Assumes the row's layout contains a TextView with the id titleTextView.
                val titleTextView = itemView.findViewById<TextView>(R.id.titleTextView)
                titleTextView.typeface = itemView.context.getFontOrNull(fontResId)
            }
        }
    }

    companion object {
        /**
         * A root that has a parent and children [A, B] gives [root, A, B]; a top-level root, or a
         * root with a single child, gives only its children.
         */
        private fun childItems(treeNode: CategoryTree.CategoryTreeNode): List<CategoryTree.CategoryTreeNode> {
            val children = treeNode.children
            return children.toMutableList().apply {
                if (treeNode.parent != null && children.size > 1) {
                    add(0, treeNode)
                }
            }
        }
    }
}

/** A category's code is its slug. */
private val app.home2.FilterCategoryData.code: String get() = slug

/**
 * Each read calls getAncestors again; the property only shortens the call sites.
 */
private val CategoryTree.CategoryTreeNode.ancestors: ArrayList<CategoryTree.CategoryTreeNode> get() = getAncestors()

private val CategoryTree.CategoryTreeNode.descendants: ArrayList<CategoryTree.CategoryTreeNode> get() = getDescendants()
