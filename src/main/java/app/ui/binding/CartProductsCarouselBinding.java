/*
 * Binds the cart's carousel item layout. inflate builds it unattached, adds it to the parent only
 * on request, and passes it to bind. bind fetches the title and the carousel by id and casts the
 * root to LinearLayout. Both children are required, so a missing id fails at once with a
 * NullPointerException naming the resource, not later at first use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;
import com.dratero.shop.core.presentation.widgets.ProductsCarouselView;

/**
 * View binding of res/layout/item_cart_products_carousel.xml: a titled product carousel in the cart.
 */
public final class CartProductsCarouselBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView productsCarouselTitle;
    public final ProductsCarouselView productsCarouselView;

    public CartProductsCarouselBinding(LinearLayout root, TextView productsCarouselTitle, ProductsCarouselView productsCarouselView) {
        this.root = root;
        this.productsCarouselTitle = productsCarouselTitle;
        this.productsCarouselView = productsCarouselView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static CartProductsCarouselBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root, which is what bind
        // needs, while parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.item_cart_products_carousel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CartProductsCarouselBinding bind(View rootView) {
        TextView productsCarouselTitle = ViewBindings.findChildViewById(rootView, R.id.productsCarouselTitle);
        if (productsCarouselTitle == null) throw missing(rootView, R.id.productsCarouselTitle);
        ProductsCarouselView productsCarouselView = ViewBindings.findChildViewById(rootView, R.id.productsCarouselView);
        if (productsCarouselView == null) throw missing(rootView, R.id.productsCarouselView);
        // The cast assumes the layout's root is a LinearLayout; binding any other view throws
        // ClassCastException.
        return new CartProductsCarouselBinding((LinearLayout) rootView, productsCarouselTitle, productsCarouselView);
    }

    private static NullPointerException missing(View rootView, int id) {
        // getResourceName turns the numeric id into its package:type/name form for the message.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
