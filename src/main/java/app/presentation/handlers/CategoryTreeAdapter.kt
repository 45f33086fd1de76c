/*
 * Shows one level of a category tree as a RecyclerView list. The given root node comes first as an
 * "all" row, followed by each of its direct children. Two delegates split the rows by comparing
 * each node with root, and the two tests are complementary, so exactly one matches any position.
 * Each delegate builds its own view holder and binds the node's name. Taps on the root row go to
 * SortOptionClickListener and taps on child rows go to FilterOptionClickListener; each listener
 * gets this adapter, the node and the holder.
 */
package app.presentation.handlers

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.presentation.view.ItemAllCategoriesBinding as AllCategoriesView
import app.presentation.view.ItemChildCategoryBinding as GalleryView
import app.adapters.AdapterDelegate
import app.adapters.DefaultDelegationAdapter
import app.di.providers.BindingViewHolder
import app.dispatch3.CategoryTree.CategoryTreeNode
import app.util.layoutInflater
import com.dratero.shop.R
import androidx.viewbinding.ViewBindings
import app.util.setFormattedText

class CategoryTreeAdapter(
    val root: CategoryTreeNode,
    itemSelectedHandler: CategoryItemSelectedHandler
) : DefaultDelegationAdapter<List<CategoryTreeNode>>() {

    val itemSelectedHandler: CategoryItemSelectedHandler

    /**
     * The ArrayList below is a copy, so inserting root at index 0 leaves the tree's own children
     * list untouched. A root with no children yields a one-row list.
     */
    init {
        this.itemSelectedHandler = itemSelectedHandler
        // The root node heads the list, followed by its direct children
        items = ArrayList(root.children)
        (items as ArrayList<CategoryTreeNode>).add(0, root)
        // The two match tests are complementary, so every row is claimed by exactly one of these
        // delegates.
        delegationManager.addDelegate(RootCategoryDelegate())
        delegationManager.addDelegate(ChildCategoryDelegate())
    }

    inner class RootCategoryDelegate : AdapterDelegate<List<CategoryTreeNode>>() {
        /**
         * Matching is by equality with root, so the row at index 0 is always served here.
         */
        override fun matchesItem(position: Int, items: List<CategoryTreeNode>): Boolean {
            return (items as List<CategoryTreeNode>).get(position) == root
        }

        override fun bindItem(
            items: List<CategoryTreeNode>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: List<Any>
        ) {
            (holder as RootCategoryViewHolder).bind(
                (items as List<CategoryTreeNode>).get(position)
            )
        }

        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            return RootCategoryViewHolder(
                AllCategoriesView.inflate(parent.layoutInflater(), parent)
            )
        }

        inner class RootCategoryViewHolder(
            val binding: AllCategoriesView
        ) : BindingViewHolder<CategoryTreeNode>(binding) {

            /**
             * The title is the all_s string formatted with the root's name and passed to
             * setFormattedText with 6. Clearing every compound drawable means the root row never
             * shows the arrow that child rows can carry.
             */
            override fun bind(item: CategoryTreeNode) {
                binding.title.setFormattedText(
                    itemView.context.getString(
                        R.string.all_s, item.value.name
                    ),
                    6
                )
                binding.title.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null, null
                )
                // A tap anywhere in the container passes this adapter, the root node and this
                // holder to SortOptionClickListener.
                binding.container.setOnClickListener(
                    SortOptionClickListener(this@CategoryTreeAdapter, item, this)
                )
            }
        }
    }

    inner class ChildCategoryDelegate : AdapterDelegate<List<CategoryTreeNode>>() {
        override fun matchesItem(position: Int, items: List<CategoryTreeNode>): Boolean {
            return (items as List<CategoryTreeNode>).get(position) != root
        }

        override fun bindItem(
            items: List<CategoryTreeNode>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: List<Any>
        ) {
            (holder as ChildCategoryViewHolder).bind(
                (items as List<CategoryTreeNode>).get(position)
            )
        }

        /**
         * Inflates item_child_category without attaching it to the parent, then looks up
         * titleTextView by hand instead of calling the binding's inflate helper.
         */
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val view: View = parent.layoutInflater()
                .inflate(R.layout.item_child_category, parent, false)
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.titleTextView)
            if (title != null) {
                return ChildCategoryViewHolder(
                    GalleryView(view as LinearLayout, title)
                )
            }
            // A missing titleTextView fails at once, with its resource name in the message,
            // instead of producing a holder without a title.
            throw NullPointerException(
                "Missing required view with ID: " +
                    view.getResources().getResourceName(R.id.titleTextView)
            )
        }

        inner class ChildCategoryViewHolder(
            val binding: GalleryView
        ) : BindingViewHolder<CategoryTreeNode>(binding) {

            override fun bind(item: CategoryTreeNode) {
                binding.title.setFormattedText(
                    item.value.name,
                    6
                )
                // Only nodes with children get the ic_menu_arrow end drawable. Leaves pass
                // resource id 0, which clears it, so a recycled holder never keeps an arrow from
                // an earlier node.
                binding.title.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (item.children.isEmpty()) 0 else R.drawable.ic_menu_arrow,
                    0
                )
                // The whole row is clickable and routes to FilterOptionClickListener with this
                // adapter, the node and this holder.
                binding.root.setOnClickListener(
                    FilterOptionClickListener(this@CategoryTreeAdapter, item, this)
                )
            }
        }
    }
}
