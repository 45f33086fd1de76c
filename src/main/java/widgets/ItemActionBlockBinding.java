/*
 * Binds the action block's views, a button, a background image and five text views, under a
 * LinearLayout root. inflate builds the layout unattached, adds it to the parent when asked and
 * passes the root to bind. bind checks each child in turn with its own throw, so the order of the
 * checks decides which name a layout missing several views reports.
 */
package widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;

/**
 * View binding of item_action_block.xml: a home page action block
 */
public final class ItemActionBlockBinding implements ViewBinding {
    /**
     * Named root here, unlike rootView in other bindings; getRoot returns it.
     */
    public final LinearLayout root;
    public final AppCompatButton actionButton;
    public final ImageView backgroundImageView;
    public final TextView codeTextView;
    public final TextView descriptionTextView;
    public final TextView subtitleTextView;
    public final TextView titleTextView;
    public final TextView useCodeTextView;

    public ItemActionBlockBinding(LinearLayout root, AppCompatButton actionButton, ImageView backgroundImageView, TextView codeTextView, TextView descriptionTextView, TextView subtitleTextView, TextView titleTextView, TextView useCodeTextView) {
        this.root = root;
        this.actionButton = actionButton;
        this.backgroundImageView = backgroundImageView;
        this.codeTextView = codeTextView;
        this.descriptionTextView = descriptionTextView;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
        this.useCodeTextView = useCodeTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ItemActionBlockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the returned view is the block's own root; addView
        // then attaches it by hand, which needs a non-null parent.
        View view = inflater.inflate(R.layout.item_action_block, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws with the name of the first required view that is missing.
     */
    public static ItemActionBlockBinding bind(View rootView) {
        // Each lookup has its own null check and message, and nothing later is searched once one
        // fails; for example, a missing codeTextView throws before descriptionTextView is looked
        // up.
        AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, R.id.actionButton);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.actionButton));
        }
        ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, R.id.backgroundImageView);
        if (backgroundImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.backgroundImageView));
        }
        TextView codeTextView = ViewBindings.findChildViewById(rootView, R.id.codeTextView);
        if (codeTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.codeTextView));
        }
        TextView descriptionTextView = ViewBindings.findChildViewById(rootView, R.id.descriptionTextView);
        if (descriptionTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.descriptionTextView));
        }
        TextView subtitleTextView = ViewBindings.findChildViewById(rootView, R.id.subtitleTextView);
        if (subtitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitleTextView));
        }
        TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.titleTextView);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleTextView));
        }
        TextView useCodeTextView = ViewBindings.findChildViewById(rootView, R.id.useCodeTextView);
        if (useCodeTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.useCodeTextView));
        }
        // The cast is unchecked, so a root that is not a LinearLayout throws ClassCastException
        // after all seven views are found.
        return new ItemActionBlockBinding((LinearLayout) rootView, actionButton, backgroundImageView, codeTextView, descriptionTextView, subtitleTextView, titleTextView, useCodeTextView);
    }
}
