/*
 * Binds an inflated category screen to typed fields. bind looks up each required child by id in a
 * fixed order. It turns the promotion and filter containers into their own nested bindings and
 * wraps the progress bar, then passes everything to the constructor. The result only holds
 * references to views that already exist.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.state.FilterSortBinding;
import com.dratero.shop.R;
import com.dratero.shop.core.presentation.widgets.filterlabels.FilterLabelsView;
import widgets.ProgressBarBinding;

/**
 * View binding of fragment_category.xml: the category's promotion, filter and sort bar, filter
 * labels, product list and progress bar.
 */
public final class FragmentCategoryBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * Nested binding built from the child with id categoryPromotionLayout, not the raw container
     * view.
     */
    public final LayoutCategoryPromotionBinding categoryPromotionLayout;
    public final FilterSortBinding catalogFiltersLayout;
    public final FilterLabelsView catalogLabelsLayout;
    public final RecyclerView productsRecyclerView;
    /**
     * Wrapper that bind builds around the ContentLoadingProgressBar found under id progressBar.
     */
    public final ProgressBarBinding progressBar;

    public FragmentCategoryBinding(LinearLayout root, LayoutCategoryPromotionBinding categoryPromotionLayout,
            FilterSortBinding catalogFiltersLayout, FilterLabelsView catalogLabelsLayout,
            RecyclerView productsRecyclerView, ProgressBarBinding progressBar) {
        this.root = root;
        this.categoryPromotionLayout = categoryPromotionLayout;
        this.catalogFiltersLayout = catalogFiltersLayout;
        this.catalogLabelsLayout = catalogLabelsLayout;
        this.productsRecyclerView = productsRecyclerView;
        this.progressBar = progressBar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * ViewBindings.findChildViewById searches the root's descendants and returns null when none
     * has the id. Each lookup runs only after the previous one has succeeded.
     */
    public static FragmentCategoryBinding bind(View rootView) {
        // id always holds the last id tried, so the throw below names the failing one. For
        // example, if productsRecyclerView is absent, id equals R.id.productsRecyclerView when
        // control reaches the throw.
        int id = R.id.categoryPromotionLayout;
        View categoryPromotionLayout = ViewBindings.findChildViewById(rootView, id);
        if (categoryPromotionLayout != null) {
            LayoutCategoryPromotionBinding promotionBinding = LayoutCategoryPromotionBinding.bind(categoryPromotionLayout);
            id = R.id.catalogFiltersLayout;
            View catalogFiltersLayout = ViewBindings.findChildViewById(rootView, id);
            if (catalogFiltersLayout != null) {
                FilterSortBinding filtersBinding = FilterSortBinding.bind(catalogFiltersLayout);
                id = R.id.catalogLabelsLayout;
                FilterLabelsView catalogLabelsLayout = ViewBindings.findChildViewById(rootView, id);
                if (catalogLabelsLayout != null) {
                    id = R.id.productsRecyclerView;
                    RecyclerView productsRecyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (productsRecyclerView != null) {
                        id = R.id.progressBar;
                        ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                        if (progressBar != null) {
                            // The cast requires the layout root to be a LinearLayout; any other
                            // root type fails with ClassCastException.
                            return new FragmentCategoryBinding((LinearLayout) rootView, promotionBinding, filtersBinding,
                                    catalogLabelsLayout, productsRecyclerView, new ProgressBarBinding(progressBar));
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the int id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
