/*
 * View binding that keeps a ConstraintLayout root, a RecyclerView and a LineItemFilterWriter,
 * returning the root from getRoot.
 */
package widgets;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.session.LineItemFilterWriter;

public final class RecyclerBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The field named progressBar holds the LineItemFilterWriter passed as the second constructor
     * argument.
     */
    public final LineItemFilterWriter progressBar;
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;

    public RecyclerBinding(ConstraintLayout constraintLayout, LineItemFilterWriter lineItemFilterWriter, RecyclerView recyclerView) {
        this.root = constraintLayout;
        this.progressBar = lineItemFilterWriter;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
