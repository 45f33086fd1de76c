/*
 * View binding for a layout with a text view and a ProductsCarouselView under a ConstraintLayout
 * root. bind looks up both children and fails fast if either is absent.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;

import com.dratero.shop.core.presentation.widgets.ProductsCarouselView;

public final class ProductsCarouselBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final ProductsCarouselView carouselView;

    public final TextView textView;

    public ProductsCarouselBinding(ConstraintLayout rootView, TextView textView,
                                   ProductsCarouselView carouselView) {
        this.rootView = rootView;
        this.textView = textView;
        this.carouselView = carouselView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Looks up textView first, then carouselView, and throws for the first one not found. rootView
     * must be a ConstraintLayout, or the final cast throws ClassCastException.
     */
    public static ProductsCarouselBinding bind(View rootView) {
        TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
        if (textView == null) throw missing(rootView, R.id.textView);
        ProductsCarouselView carouselView = ViewBindings.findChildViewById(rootView, R.id.carouselView);
        if (carouselView == null) throw missing(rootView, R.id.carouselView);
        return new ProductsCarouselBinding((ConstraintLayout) rootView, textView, carouselView);
    }

    /**
     * Builds the exception message from the resource name of the missing id, so the error names
     * the missing view rather than a bare number.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
