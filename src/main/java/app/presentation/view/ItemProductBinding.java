/*
 * Holds a product card's nine children beside its FrameLayout root, so the code filling a card can
 * set the photo, labels, texts and favourite button without looking them up. inflate builds the
 * card from its layout and can add it to a parent. It then resolves every child in a fixed order
 * and either returns a complete binding or throws, naming the first child not found.
 */
package app.presentation.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;

/**
 * The product card of a listing: photo, labels, brand, name, sizes, prices and the favourite
 * button.
 */
public final class ItemProductBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView productPhotoImageView;
    public final LinearLayout labelsLayout;
    public final TextView brandNameTextView;
    public final TextView nameTextView;
    public final TextView sizeTextView;
    public final TextView priceTextView;
    public final TextView oldPriceTextView;
    public final FrameLayout favouriteLayout;
    public final ImageView favouriteButton;

    public ItemProductBinding(FrameLayout rootView, ImageView productPhotoImageView, LinearLayout labelsLayout,
            TextView brandNameTextView, TextView nameTextView, TextView sizeTextView, TextView priceTextView,
            TextView oldPriceTextView, FrameLayout favouriteLayout, ImageView favouriteButton) {
        this.rootView = rootView;
        this.productPhotoImageView = productPhotoImageView;
        this.labelsLayout = labelsLayout;
        this.brandNameTextView = brandNameTextView;
        this.nameTextView = nameTextView;
        this.sizeTextView = sizeTextView;
        this.priceTextView = priceTextView;
        this.oldPriceTextView = oldPriceTextView;
        this.favouriteLayout = favouriteLayout;
        this.favouriteButton = favouriteButton;
    }

    /**
     * viewGroup must be non-null when attachToParent is true, because addView is then called on
     * it.
     */
    public static ItemProductBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against viewGroup with attachToRoot false lets the parent supply layout
        // parameters for the card's root without adding it, so the add below is the only attach
        // and happens at most once.
        View view = layoutInflater.inflate(R.layout.item_product, viewGroup, false);
        // The card is added before the lookups, so if a child is missing, the exception is thrown
        // with the card already inside viewGroup.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // The id variable always holds the id being checked, so the exception names the first
        // required view that was not found.
        int id = R.id.productPhotoImageView;
        ImageView photo = ViewBindings.findChildViewById(view, id);
        if (photo != null) {
            id = R.id.labelsLayout;
            LinearLayout labels = ViewBindings.findChildViewById(view, id);
            if (labels != null) {
                id = R.id.brandNameTextView;
                TextView brandName = ViewBindings.findChildViewById(view, id);
                if (brandName != null) {
                    id = R.id.nameTextView;
                    TextView name = ViewBindings.findChildViewById(view, id);
                    if (name != null) {
                        id = R.id.sizeTextView;
                        TextView size = ViewBindings.findChildViewById(view, id);
                        if (size != null) {
                            id = R.id.priceTextView;
                            TextView price = ViewBindings.findChildViewById(view, id);
                            if (price != null) {
                                id = R.id.oldPriceTextView;
                                TextView oldPrice = ViewBindings.findChildViewById(view, id);
                                if (oldPrice != null) {
                                    id = R.id.favouriteLayout;
                                    FrameLayout favouriteLayout = ViewBindings.findChildViewById(view, id);
                                    if (favouriteLayout != null) {
                                        id = R.id.favouriteButton;
                                        ImageView favourite = ViewBindings.findChildViewById(view, id);
                                        if (favourite != null) {
                                            // brandName, name, size, price and oldPrice are all
                                            // TextViews, so the constructor accepts them in any
                                            // order. This call must follow the constructor's field
                                            // order, or texts end up in the wrong views.
                                            return new ItemProductBinding((FrameLayout) view, photo, labels, brandName,
                                                    name, size, price, oldPrice, favouriteLayout, favourite);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from whichever check failed first. For example, with the photo present but
        // sizeTextView missing, id last held R.id.sizeTextView, and the price and favourite views
        // were never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
