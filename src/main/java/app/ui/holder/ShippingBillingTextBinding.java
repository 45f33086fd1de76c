/*
 * Groups the views that show the checkout summary's shipping and billing addresses: a title, the
 * two address texts, a Group over the billing part and an edit-details text. It has no inflate or
 * bind, so the constructor, which stores each view as passed, is the only way to build it.
 */
package app.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the shipping and billing address texts of the checkout summary; NestedItemHolder
 * uses it as its body.
 */
public final class ShippingBillingTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    /**
     * A ConstraintLayout Group, so changing its visibility applies to every view it references at
     * once.
     */
    @NonNull
    public final Group billingAddressGroup;

    @NonNull
    public final TextView billingAddressTextView;

    @NonNull
    public final TextView editDetailsView;

    @NonNull
    public final TextView shippingAddressTextView;

    @NonNull
    public final TextView shippingAddressTitleView;

    public ShippingBillingTextBinding(@NonNull ConstraintLayout root, @NonNull Group billingAddressGroup,
            @NonNull TextView billingAddressTextView, @NonNull TextView editDetailsView,
            @NonNull TextView shippingAddressTextView, @NonNull TextView shippingAddressTitleView) {
        this.root = root;
        this.billingAddressGroup = billingAddressGroup;
        this.billingAddressTextView = billingAddressTextView;
        this.editDetailsView = editDetailsView;
        this.shippingAddressTextView = shippingAddressTextView;
        this.shippingAddressTitleView = shippingAddressTitleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
