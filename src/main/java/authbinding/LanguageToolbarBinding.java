/*
 * Binds the two views of the auth toolbar under a FrameLayout root. bind() checks each view in
 * turn and throws a NullPointerException naming the first one it cannot find.
 */
package authbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;

/**
 * View binding of layout_auth_toolbar.xml: the store-language button with the current flag
 */
public final class LanguageToolbarBinding implements ViewBinding {
    public final FrameLayout root;
    public final View languageButtonContainer;
    public final ImageView languageImageView;

    public LanguageToolbarBinding(FrameLayout root, View languageButtonContainer, ImageView languageImageView) {
        this.root = root;
        this.languageButtonContainer = languageButtonContainer;
        this.languageImageView = languageImageView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Lookups search the children of rootView, so rootView must be the inflated toolbar itself;
     * SignUpBinding, for example, passes the view it found under id toolbarBinding.
     */
    public static LanguageToolbarBinding bind(View rootView) {
        View languageButtonContainer = ViewBindings.findChildViewById(rootView, R.id.languageButtonContainer);
        if (languageButtonContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.languageButtonContainer));
        }
        ImageView languageImageView = ViewBindings.findChildViewById(rootView, R.id.languageImageView);
        if (languageImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.languageImageView));
        }
        // The FrameLayout cast comes after both lookups, so a root of another type throws
        // ClassCastException only once both views are found.
        return new LanguageToolbarBinding((FrameLayout) rootView, languageButtonContainer, languageImageView);
    }
}
