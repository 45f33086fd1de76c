/*
 * View binding that holds a LinearLayout root, a SectionHeader and a RecyclerView.
 */
package widgets;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dratero.shop.core.presentation.widgets.SectionHeader;

public final class LinearSectionBinding implements androidx.viewbinding.ViewBinding {
    public final RecyclerView recyclerView;
    public final LinearLayout root;
    public final SectionHeader sectionHeader;

    /**
     * The constructor takes the RecyclerView before the SectionHeader, so callers must pass
     * arguments in that order.
     */
    public LinearSectionBinding(LinearLayout linearLayout, RecyclerView recyclerView, SectionHeader sectionHeader) {
        this.root = linearLayout;
        this.sectionHeader = sectionHeader;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
