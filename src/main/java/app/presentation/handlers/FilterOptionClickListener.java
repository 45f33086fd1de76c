/*
 * Click handler for a child category row that reports the clicked node to the adapter's
 * item-selected handler, together with whether the node is a leaf and the row's position.
 */
package app.presentation.handlers;

import android.view.View;

import app.dispatch3.CategoryTree;

public final class FilterOptionClickListener implements View.OnClickListener {
    public final CategoryTreeAdapter adapter;
    public final CategoryTree.CategoryTreeNode option;
    public final CategoryTreeAdapter.ChildCategoryDelegate.ChildCategoryViewHolder holder;

    public FilterOptionClickListener(CategoryTreeAdapter categoryTreeAdapter, CategoryTree.CategoryTreeNode categoryTreeNode, CategoryTreeAdapter.ChildCategoryDelegate.ChildCategoryViewHolder childCategoryViewHolder) {
        this.adapter = categoryTreeAdapter;
        this.option = categoryTreeNode;
        this.holder = childCategoryViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CategoryTreeAdapter categoryTreeAdapter = this.adapter;
        CategoryTree.CategoryTreeNode option = this.option;
        CategoryTreeAdapter.ChildCategoryDelegate.ChildCategoryViewHolder holder = this.holder;
        // The leaf flag is true only when the node has no children, and the position is read from
        // the holder at click time rather than captured when the row was bound.
        categoryTreeAdapter.getItemSelectedHandler().invoke(option, Boolean.valueOf(option.getChildren().isEmpty()), Integer.valueOf(holder.getPosition()));
    }
}
