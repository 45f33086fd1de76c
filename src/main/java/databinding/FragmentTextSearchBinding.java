/*
 * Binds the text search screen to typed fields. The outer bind finds the app bar, toolbar, search
 * row, list and progress bar in that order. It hands the search row to the nested
 * SearchTextViewBinding, which finds the text field and clear button inside it. The progress bar
 * is wrapped in a ProgressBarBinding. Each bind stops at the first missing view and names it.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;
import com.dratero.shop.core.presentation.widgets.ShopTypeToolbar;
import com.google.android.material.appbar.AppBarLayout;
import widgets.ProgressBarBinding;

/**
 * View binding of fragment_text_search.xml: the app bar with the shop type toolbar and the search
 * field, the result list and its progress bar.
 */
public final class FragmentTextSearchBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appBarLayout;
    public final ShopTypeToolbar shopTypeToolbar;
    public final SearchTextViewBinding searchTextView;
    public final RecyclerView recyclerView;
    /**
     * Wrapper built in bind around the ContentLoadingProgressBar found under id progressBar.
     */
    public final ProgressBarBinding progressBar;

    public FragmentTextSearchBinding(CoordinatorLayout root, AppBarLayout appBarLayout, ShopTypeToolbar shopTypeToolbar,
            SearchTextViewBinding searchTextView, RecyclerView recyclerView, ProgressBarBinding progressBar) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.shopTypeToolbar = shopTypeToolbar;
        this.searchTextView = searchTextView;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    public static FragmentTextSearchBinding bind(View rootView) {
        // id is updated before each lookup, so the throw below names the view that failed. For
        // example, if recyclerView is absent, the message names recyclerView.
        int id = R.id.appBarLayout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout != null) {
            id = R.id.shopTypeToolbar;
            ShopTypeToolbar shopTypeToolbar = ViewBindings.findChildViewById(rootView, id);
            if (shopTypeToolbar != null) {
                id = R.id.searchTextView;
                // The search row is found as a LinearLayout because SearchTextViewBinding.bind
                // takes that type.
                LinearLayout searchTextView = ViewBindings.findChildViewById(rootView, id);
                if (searchTextView != null) {
                    // The nested bind runs before recyclerView is searched. If the search row
                    // lacks its own children, it throws with the nested id first.
                    SearchTextViewBinding searchBinding = SearchTextViewBinding.bind(searchTextView);
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = R.id.progressBar;
                        ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                        if (progressBar != null) {
                            // The cast requires the layout root to be a CoordinatorLayout.
                            return new FragmentTextSearchBinding((CoordinatorLayout) rootView, appBarLayout, shopTypeToolbar,
                                    searchBinding, recyclerView, new ProgressBarBinding(progressBar));
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup in the outer chain. A failure inside the nested bind
        // throws from there instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The search field row: the text field and its clear button. */
    public static final class SearchTextViewBinding implements ViewBinding {
        public final LinearLayout root;
        public final EditText searchEditText;
        public final ImageButton clearButton;

        public SearchTextViewBinding(LinearLayout root, EditText searchEditText, ImageButton clearButton) {
            this.root = root;
            this.searchEditText = searchEditText;
            this.clearButton = clearButton;
        }

        @Override
        public LinearLayout getRoot() {
            return root;
        }

        /**
         * Searches only inside the search row, not the whole screen, so the two ids must be
         * descendants of this row.
         */
        public static SearchTextViewBinding bind(LinearLayout rootView) {
            // id tracks the last lookup, so the message names searchEditText or clearButton,
            // whichever failed first.
            int id = R.id.searchEditText;
            EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText != null) {
                id = R.id.clearButton;
                ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
                if (clearButton != null) {
                    return new SearchTextViewBinding(rootView, searchEditText, clearButton);
                }
            }
            // Uses the row's resources to resolve the failing id's name.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
