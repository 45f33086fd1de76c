/*
 * Click listener for one tree filter option: on click it passes its option and the owning
 * adapter's current selection to that adapter's listener.
 */
package app.filters;

import android.view.View;

import app.dispatch3.CategoryTree.CategoryTreeNode;

public final class FilterClickListener implements View.OnClickListener {

    public final CategoryTreeNode option;
    public final TreeFilterAdapter owner;

    public FilterClickListener(TreeFilterAdapter owner, CategoryTreeNode option) {
        this.owner = owner;
        this.option = option;
    }

    @Override
    public final void onClick(View view) {
        owner.getListener().invoke(option, owner.getSelectedItems());
    }
}
