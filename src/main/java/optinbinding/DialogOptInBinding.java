/*
 * Holds the sheet's root layout and four child views; bind looks each child up by id under a given
 * root and builds the holder only when all four are found, and getRoot hands back the root for the
 * dialog to show.
 */
package optinbinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;

/**
 * The newsletter opt-in sheet: close button, the welcome promo's title and subtitle, and the
 * subscribe button.
 */
public final class DialogOptInBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button closeButton;
    public final TextView titleTextView;
    public final TextView subtitleTextView;
    public final Button subscribeButton;

    public DialogOptInBinding(LinearLayout rootView, Button closeButton, TextView titleTextView, TextView subtitleTextView, Button subscribeButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.subscribeButton = subscribeButton;
    }

    public static DialogOptInBinding bind(View view) {
        // id always holds the last id looked up, so the exception below names the first child that
        // was missing.
        int id;
        id = R.id.closeButton;
        Button closeButton = ViewBindings.findChildViewById(view, id);
        if (closeButton != null) {
            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(view, id);
            if (titleTextView != null) {
                id = R.id.subtitleTextView;
                TextView subtitleTextView = ViewBindings.findChildViewById(view, id);
                if (subtitleTextView != null) {
                    id = R.id.subscribeButton;
                    Button subscribeButton = ViewBindings.findChildViewById(view, id);
                    if (subscribeButton != null) {
                        // The root is cast to LinearLayout, so a root of another type throws
                        // ClassCastException instead.
                        return new DialogOptInBinding((LinearLayout) view, closeButton, titleTextView, subtitleTextView, subscribeButton);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
