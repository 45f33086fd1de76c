package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratero.shop.core.presentation.widgets.ProductsCarouselView;

/**
 * View binding pairing a caption text view with a product carousel, both inside the constraint
 * layout returned as root.
 */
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
}
