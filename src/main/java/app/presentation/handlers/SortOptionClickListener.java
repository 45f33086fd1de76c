/*
 * Click handler for a root category row that reports the clicked node to the adapter's
 * item-selected handler with the row's current position.
 */
package app.presentation.handlers;

import android.view.View;

import app.dispatch3.CategoryTree;

public final class SortOptionClickListener implements View.OnClickListener {
    public final CategoryTreeAdapter adapter;
    public final CategoryTree.CategoryTreeNode option;
    public final CategoryTreeAdapter.RootCategoryDelegate.RootCategoryViewHolder holder;

    public SortOptionClickListener(CategoryTreeAdapter categoryTreeAdapter, CategoryTree.CategoryTreeNode categoryTreeNode, CategoryTreeAdapter.RootCategoryDelegate.RootCategoryViewHolder rootCategoryViewHolder) {
        this.adapter = categoryTreeAdapter;
        this.option = categoryTreeNode;
        this.holder = rootCategoryViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CategoryTreeAdapter categoryTreeAdapter = this.adapter;
        CategoryTree.CategoryTreeNode option = this.option;
        CategoryTreeAdapter.RootCategoryDelegate.RootCategoryViewHolder holder = this.holder;
        // The second argument is always true here, whereas the child row listener passes true only
        // for nodes without children; the position is read from the holder at click time.
        categoryTreeAdapter.getItemSelectedHandler().invoke(option, Boolean.TRUE, Integer.valueOf(holder.getPosition()));
    }
}
