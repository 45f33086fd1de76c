/*
 * View binding for a section made of a ConstraintLayout root with a section header, filter labels,
 * a RecyclerView and an AppBarOffsetListener; getRoot returns the root.
 */
package widgets;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import base.AppBarOffsetListener;

import com.dratero.shop.core.presentation.widgets.SectionHeader;
import com.dratero.shop.core.presentation.widgets.filterlabels.FilterLabelsView;

public final class SectionFilterBinding implements androidx.viewbinding.ViewBinding {
    public final FilterLabelsView filterLabels;
    public final RecyclerView recyclerView;
    public final SectionHeader sectionHeader;
    /**
     * Holds an AppBarOffsetListener even though the name says binding; it is only stored here.
     */
    public final AppBarOffsetListener stateBinding;
    public final ConstraintLayout root;

    /**
     * Parameter order is root, header, filter labels, list, then listener, which differs from the
     * field declaration order.
     */
    public SectionFilterBinding(ConstraintLayout constraintLayout, SectionHeader sectionHeader, FilterLabelsView filterLabelsView, RecyclerView recyclerView, AppBarOffsetListener appBarOffsetListener) {
        this.root = constraintLayout;
        this.sectionHeader = sectionHeader;
        this.filterLabels = filterLabelsView;
        this.recyclerView = recyclerView;
        this.stateBinding = appBarOffsetListener;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
