/*
 * Holds the add-coupon dialog's views, found by id under a LinearLayout root that is already
 * inflated. bind checks seven required children in a fixed order and stops at the first missing
 * one, which it names in a NullPointerException. Only when all seven are found does it cast the
 * root and build the binding.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;

/**
 * The add-coupon dialog: the code entry (field, error line, apply and cancel buttons), the
 * applied notice and the close button.
 */
public final class AddCouponDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button closeButton;
    public final LinearLayout enterDiscountCodeLayout;
    public final EditText discountCodeEditText;
    public final TextView discountCodeErrorTextView;
    public final Button applyButton;
    public final Button cancelButton;
    /**
     * Typed TextView, so the view under this id must be a TextView for bind to succeed.
     */
    public final TextView discountCodeAppliedLayout;

    public AddCouponDialogBinding(LinearLayout rootView, Button closeButton, LinearLayout enterDiscountCodeLayout, EditText discountCodeEditText, TextView discountCodeErrorTextView, Button applyButton, Button cancelButton, TextView discountCodeAppliedLayout) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.enterDiscountCodeLayout = enterDiscountCodeLayout;
        this.discountCodeEditText = discountCodeEditText;
        this.discountCodeErrorTextView = discountCodeErrorTextView;
        this.applyButton = applyButton;
        this.cancelButton = cancelButton;
        this.discountCodeAppliedLayout = discountCodeAppliedLayout;
    }

    public static AddCouponDialogBinding bind(View view) {
        // id is reassigned before every lookup, so when the chain falls through it still holds the
        // failed one. For example, with applyButton absent the message names R.id.applyButton.
        int id = R.id.closeButton;
        // findChildViewById searches the descendants of view but not view itself, so the root's
        // own id never matches.
        Button closeButton = ViewBindings.findChildViewById(view, id);
        if (closeButton != null) {
            id = R.id.enterDiscountCodeLayout;
            LinearLayout enterDiscountCodeLayout = ViewBindings.findChildViewById(view, id);
            if (enterDiscountCodeLayout != null) {
                id = R.id.discountCodeEditText;
                EditText discountCodeEditText = ViewBindings.findChildViewById(view, id);
                if (discountCodeEditText != null) {
                    id = R.id.discountCodeErrorTextView;
                    TextView discountCodeErrorTextView = ViewBindings.findChildViewById(view, id);
                    if (discountCodeErrorTextView != null) {
                        id = R.id.applyButton;
                        Button applyButton = ViewBindings.findChildViewById(view, id);
                        if (applyButton != null) {
                            id = R.id.cancelButton;
                            Button cancelButton = ViewBindings.findChildViewById(view, id);
                            if (cancelButton != null) {
                                id = R.id.discountCodeAppliedLayout;
                                TextView discountCodeAppliedLayout = ViewBindings.findChildViewById(view, id);
                                if (discountCodeAppliedLayout != null) {
                                    // The cast throws ClassCastException if the layout's root is
                                    // not a LinearLayout.
                                    return new AddCouponDialogBinding((LinearLayout) view, closeButton, enterDiscountCodeLayout, discountCodeEditText, discountCodeErrorTextView, applyButton, cancelButton, discountCodeAppliedLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its package:type/name form, which makes the
        // message readable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
