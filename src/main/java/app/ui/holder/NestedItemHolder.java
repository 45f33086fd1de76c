/*
 * View binding that nests two other bindings, a TextItemHolder header and a
 * ShippingBillingTextBinding body, under one LinearLayout root that getRoot returns. The
 * constructor stores all three as given.
 */
package app.ui.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NestedItemHolder implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextItemHolder header;

    @NonNull
    public final ShippingBillingTextBinding body;

    public NestedItemHolder(@NonNull LinearLayout root, @NonNull TextItemHolder header, @NonNull ShippingBillingTextBinding body) {
        this.root = root;
        this.header = header;
        this.body = body;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
