/*
 * Builds a tree of FilterCategoryData rooted at the selected category, or at the top category
 * whose parentSlug is "0" when none is selected. buildTree picks the root and groups categories by
 * parent slug into a map of sibling lists, ordered by name or by scoped priority. It then hands
 * both to addChildren, which attaches children recursively until it reaches leaves or maxLevel.
 * CategoryTreeNode links each node to its parent and children, so callers can walk ancestors and
 * descendants from any node.
 */
package app.dispatch3

import app.home2.FilterCategoryData
import java.util.TreeMap

object CategoryTree {

    /**
     * Returns null when no matching category exists and no id-plus-title fallback is given; any
     * root it returns has level 0.
     */
    fun buildTree(
        currentCategoryId: String?,
        currentCategoryTitle: String? = null,
        categories: List<FilterCategoryData>,
        maxLevel: Int? = null,
        categoryScoping: Map<String, Int>? = null,
    ): CategoryTreeNode? {
        val root = if (currentCategoryId.isNullOrEmpty()) {
            // No current category selected -> tree is built for top category
            val topCategory = categories.find { it.parentSlug == "0" }
            if (topCategory != null) {
                // The copy keeps the slug, takes the title override or the name, and sets the next
                // two constructor fields to null; the fifth keeps its value.
                CategoryTreeNode(
                    level = 0,
                    value = topCategory.copy(
                        topCategory.slug,
                        currentCategoryTitle ?: topCategory.name,
                        null,
                        null
                    )
                )
            } else if (currentCategoryId != null && currentCategoryTitle != null) {
                CategoryTreeNode(
                    level = 0,
                    value = FilterCategoryData(currentCategoryId, currentCategoryTitle, null, null, null)
                )
            } else {
                null
            }
        } else {
            // Current category selected -> tree is built for this category
            val selectedCategory = categories.find { it.slug == currentCategoryId }
            if (selectedCategory != null) {
                CategoryTreeNode(
                    level = 0,
                    value = selectedCategory.copy(
                        selectedCategory.slug,
                        currentCategoryTitle ?: selectedCategory.name,
                        null,
                        null
                    )
                )
            } else if (currentCategoryId != null && currentCategoryTitle != null) {
                // Category is not in the list, but its id and title are given
                CategoryTreeNode(
                    level = 0,
                    value = FilterCategoryData(currentCategoryId, currentCategoryTitle, null, null, null)
                )
            } else {
                null
            }
        }

        // Without scoping, siblings sort by name ignoring case. With scoping, PriorityComparator
        // gets a default of size + 1, so for scoping {a=1, b=2} any unlisted slug gets priority 3,
        // higher than either listed one.
        val nameComparator = if (categoryScoping.isNullOrEmpty()) {
            CaseInsensitiveNameComparator<FilterCategoryData>()
        } else {
            NameComparator(
                PriorityComparator<FilterCategoryData>(
                    categoryScoping.size + 1,
                    categoryScoping
                )
            )
        }

        // Keys are parent slugs, with null stored under the empty key. Each value is the sorted
        // list of all categories sharing that parent, so tree[slug] yields the children of slug.
        // Siblings produce identical entries, and toMap keeps the last one.
        val tree = categories
            .map { category ->
                val parentId = category.parentSlug.orEmpty()
                val children = categories
                    .filter { it.parentSlug == category.parentSlug }
                    .sortedWith(nameComparator)
                parentId to children
            }
            .toMap(TreeMap())

        // With no categories the root is returned without children.
        if (root != null && tree.isNotEmpty()) {
            addChildren(root, tree, maxLevel)
        }

        return root
    }

    fun addChildren(
        node: CategoryTreeNode,
        tree: TreeMap<String, List<FilterCategoryData>>,
        maxLevel: Int?,
    ) {
        // A node at level maxLevel or deeper gets no children, so maxLevel 1 keeps the root and
        // its direct children and maxLevel 0 keeps the root alone. With null, recursion stops only
        // at leaves, so parent links must not form a cycle.
        val shouldSkipLevel = maxLevel != null && node.level >= maxLevel
        if (shouldSkipLevel) {
            return
        }

        val childLevel = node.level + 1
        node.children.apply {
            // Appends to the existing list, so calling this twice on the same node adds its
            // children twice.
            tree[node.value.slug]?.forEach { categoryFieldsValue ->
                add(
                    CategoryTreeNode(
                        level = childLevel,
                        value = categoryFieldsValue,
                        parent = node
                    )
                )
            }
            // Recurses depth first into each child only after all of its siblings are attached.
            forEach { child ->
                addChildren(child, tree, maxLevel)
            }
        }
    }

    /**
     * equals and hashCode use only value, so nodes holding equal data are equal whatever their
     * level, parent or children.
     */
    class CategoryTreeNode(
        val level: Int,
        val value: FilterCategoryData,
        val parent: CategoryTreeNode? = null,
        val children: MutableList<CategoryTreeNode> = mutableListOf(),
    ) {
        /**
         * Lists ancestors nearest first, ending with the root; a root returns an empty list.
         */
        fun getAncestors(): ArrayList<CategoryTreeNode> {
            val result = arrayListOf<CategoryTreeNode>()

            parent?.let { parent ->
                result.add(parent)
                result.addAll(parent.getAncestors())
            }

            return result
        }

        /**
         * Each node's direct children come before their subtrees: a root with children A and B and
         * grandchild A1 yields [A, B, A1].
         */
        fun getDescendants(): ArrayList<CategoryTreeNode> {
            val result = arrayListOf<CategoryTreeNode>()

            result.addAll(children)
            children.forEach {
                result.addAll(it.getDescendants())
            }

            return result
        }

        override fun equals(other: Any?): Boolean {
            return other is CategoryTreeNode && value == other.value
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }

        /**
         * Prints only the parent's value, so printing a child node does not recurse back into
         * itself.
         */
        override fun toString(): String =
            "Node(level=$level, value=$value, parent=${parent?.value}, children=$children)"
    }
}
