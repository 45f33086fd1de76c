/*
 * View binding for the item_favourite_product layout. inflate builds the layout and checks four
 * required children by id. It then wraps the FrameLayout root with the add-to-cart button and
 * product item view, and throws if any child is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.dratero.shop.R;
import com.dratero.shop.core.presentation.widgets.ProductItemView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemFavouriteProductBinding implements ViewBinding {
    public final AppCompatButton addToCartButton;
    public final FrameLayout rootView;
    public final ProductItemView productItemView;

    public ItemFavouriteProductBinding(FrameLayout frameLayout, AppCompatButton appCompatButton, ProductItemView productItemView) {
        this.rootView = frameLayout;
        this.addToCartButton = appCompatButton;
        this.productItemView = productItemView;
    }

    /**
     * If attachToParent is true, viewGroup must be non-null, because addView is called on it.
     */
    public static ItemFavouriteProductBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false still uses the parent's layout params, and attachment
        // happens only on request just below.
        View inflate = layoutInflater.inflate(R.layout.item_favourite_product, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // id always holds the last id looked up, so the exception names the first child that was
        // not found.
        int id = R.id.addToCartButton;
        AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(inflate, id);
        if (button != null) {
            id = R.id.productItemView;
            ProductItemView view = (ProductItemView) ViewBindings.findChildViewById(inflate, id);
            if (view != null) {
                id = R.id.reAddLayout;
                // The re-add layout and text view are only checked for presence. They are not
                // stored in the binding.
                if (((FrameLayout) ViewBindings.findChildViewById(inflate, id)) != null) {
                    id = R.id.reAddTextView;
                    if (((TextView) ViewBindings.findChildViewById(inflate, id)) != null) {
                        // The root must be a FrameLayout, or this cast throws ClassCastException.
                        return new ItemFavouriteProductBinding((FrameLayout) inflate, button, view);
                    }
                }
            }
        }
        // For example, if the button exists but productItemView does not, id is
        // R.id.productItemView and the message ends with that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
