/*
 * Binds one cart product row's fourteen child views to fields, so the code that fills the row sets
 * text, images and the quantity control without searching the view tree each time. inflate creates
 * the row unattached and attaches it only on request, then hands the new root to bind. bind looks
 * each id up, stops with a NullPointerException at the first missing one, and finally casts the
 * root to LinearLayout. The binding holds no state beyond these references.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;
import com.dratero.shop.core.presentation.widgets.QuantityView;

/**
 * View binding of res/layout/item_cart_product.xml: one product line of the cart.
 */
public final class CartItemBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * Every field is final and set only by the constructor, so a binding always points at the
     * views of the row it was built from.
     */
    public final TextView errorMessageTextView;
    public final LinearLayout productRowLayout;
    public final ImageView productImageView;
    public final ImageButton deleteButton;
    public final TextView brandNameTextView;
    public final TextView productNameTextView;
    public final TextView sizeTextView;
    public final QuantityView quantityView;
    public final LinearLayout discountRowLayout;
    public final ImageView discountIcon;
    public final TextView appliedDiscountTextView;
    public final TextView priceTextView;
    public final TextView priceBeforeDiscountTextView;
    public final TextView oldPriceTextView;

    /**
     * The constructor is public, so a binding can also be built from views already at hand, with
     * none of bind's id checks.
     */
    public CartItemBinding(LinearLayout root, TextView errorMessageTextView, LinearLayout productRowLayout, ImageView productImageView, ImageButton deleteButton, TextView brandNameTextView, TextView productNameTextView, TextView sizeTextView, QuantityView quantityView, LinearLayout discountRowLayout, ImageView discountIcon, TextView appliedDiscountTextView, TextView priceTextView, TextView priceBeforeDiscountTextView, TextView oldPriceTextView) {
        this.root = root;
        this.errorMessageTextView = errorMessageTextView;
        this.productRowLayout = productRowLayout;
        this.productImageView = productImageView;
        this.deleteButton = deleteButton;
        this.brandNameTextView = brandNameTextView;
        this.productNameTextView = productNameTextView;
        this.sizeTextView = sizeTextView;
        this.quantityView = quantityView;
        this.discountRowLayout = discountRowLayout;
        this.discountIcon = discountIcon;
        this.appliedDiscountTextView = appliedDiscountTextView;
        this.priceTextView = priceTextView;
        this.priceBeforeDiscountTextView = priceBeforeDiscountTextView;
        this.oldPriceTextView = oldPriceTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * attachToParent true adds the row as parent's last child; false leaves adding it to the
     * caller.
     */
    public static CartItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the row's layout params are generated from it. attachToRoot
        // false keeps inflate returning the row's root rather than parent.
        View root = inflater.inflate(R.layout.item_cart_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CartItemBinding bind(View rootView) {
        // Lookups run in field order and the first null throws. If several ids are absent, the
        // message names only the first, and no binding is built; a row missing only
        // oldPriceTextView still fails after thirteen successful lookups.
        TextView errorMessageTextView = ViewBindings.findChildViewById(rootView, R.id.errorMessageTextView);
        if (errorMessageTextView == null) throw missing(rootView, R.id.errorMessageTextView);
        LinearLayout productRowLayout = ViewBindings.findChildViewById(rootView, R.id.productRowLayout);
        if (productRowLayout == null) throw missing(rootView, R.id.productRowLayout);
        ImageView productImageView = ViewBindings.findChildViewById(rootView, R.id.productImageView);
        if (productImageView == null) throw missing(rootView, R.id.productImageView);
        ImageButton deleteButton = ViewBindings.findChildViewById(rootView, R.id.deleteButton);
        if (deleteButton == null) throw missing(rootView, R.id.deleteButton);
        TextView brandNameTextView = ViewBindings.findChildViewById(rootView, R.id.brandNameTextView);
        if (brandNameTextView == null) throw missing(rootView, R.id.brandNameTextView);
        TextView productNameTextView = ViewBindings.findChildViewById(rootView, R.id.productNameTextView);
        if (productNameTextView == null) throw missing(rootView, R.id.productNameTextView);
        TextView sizeTextView = ViewBindings.findChildViewById(rootView, R.id.sizeTextView);
        if (sizeTextView == null) throw missing(rootView, R.id.sizeTextView);
        QuantityView quantityView = ViewBindings.findChildViewById(rootView, R.id.quantityView);
        if (quantityView == null) throw missing(rootView, R.id.quantityView);
        LinearLayout discountRowLayout = ViewBindings.findChildViewById(rootView, R.id.discountRowLayout);
        if (discountRowLayout == null) throw missing(rootView, R.id.discountRowLayout);
        ImageView discountIcon = ViewBindings.findChildViewById(rootView, R.id.discountIcon);
        if (discountIcon == null) throw missing(rootView, R.id.discountIcon);
        TextView appliedDiscountTextView = ViewBindings.findChildViewById(rootView, R.id.appliedDiscountTextView);
        if (appliedDiscountTextView == null) throw missing(rootView, R.id.appliedDiscountTextView);
        TextView priceTextView = ViewBindings.findChildViewById(rootView, R.id.priceTextView);
        if (priceTextView == null) throw missing(rootView, R.id.priceTextView);
        TextView priceBeforeDiscountTextView = ViewBindings.findChildViewById(rootView, R.id.priceBeforeDiscountTextView);
        if (priceBeforeDiscountTextView == null) throw missing(rootView, R.id.priceBeforeDiscountTextView);
        TextView oldPriceTextView = ViewBindings.findChildViewById(rootView, R.id.oldPriceTextView);
        if (oldPriceTextView == null) throw missing(rootView, R.id.oldPriceTextView);
        // The cast assumes the row's root is a LinearLayout; any other root type throws
        // ClassCastException even after all fourteen lookups succeed.
        return new CartItemBinding((LinearLayout) rootView, errorMessageTextView, productRowLayout, productImageView, deleteButton, brandNameTextView, productNameTextView, sizeTextView, quantityView, discountRowLayout, discountIcon, appliedDiscountTextView, priceTextView, priceBeforeDiscountTextView, oldPriceTextView);
    }

    /**
     * Builds the exception but does not throw it, so each call site writes throw missing(...) and
     * Java sees that branch end there.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
