/*
 * Binds an order information block: a title and two title/value text pairs under a LinearLayout
 * root. inflate() builds the block and passes it to bind(), which looks up the five text views one
 * by one in the order of the fields and casts the root only after all of them are found.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;

/**
 * View binding of item_order_information.xml: an order information block with a title and two labelled values
 */
public final class ItemOrderInformationBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView titleTextView;
    public final TextView firstTitleTextView;
    public final TextView firstTextView;
    public final TextView secondTitleTextView;
    public final TextView secondTextView;

    public ItemOrderInformationBinding(LinearLayout root, TextView titleTextView, TextView firstTitleTextView, TextView firstTextView, TextView secondTitleTextView, TextView secondTextView) {
        this.root = root;
        this.titleTextView = titleTextView;
        this.firstTitleTextView = firstTitleTextView;
        this.firstTextView = firstTextView;
        this.secondTitleTextView = secondTitleTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflating with attach set to false lets parent supply layout params while this method does
     * the add itself. bind() runs after that add, so if a view is missing, the block is already in
     * parent when the exception comes out. A null parent is accepted only with attachToParent
     * false.
     */
    public static ItemOrderInformationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_order_information, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws with the name of the first required view that is missing.
     */
    public static ItemOrderInformationBinding bind(View rootView) {
        // Each lookup searches rootView's children and their descendants, and a missing view
        // throws at once, before later views are checked. A block lacking secondTextView, for
        // example, fails only after the other four were found.
        TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.titleTextView);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleTextView));
        }
        TextView firstTitleTextView = ViewBindings.findChildViewById(rootView, R.id.firstTitleTextView);
        if (firstTitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.firstTitleTextView));
        }
        TextView firstTextView = ViewBindings.findChildViewById(rootView, R.id.firstTextView);
        if (firstTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.firstTextView));
        }
        TextView secondTitleTextView = ViewBindings.findChildViewById(rootView, R.id.secondTitleTextView);
        if (secondTitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.secondTitleTextView));
        }
        TextView secondTextView = ViewBindings.findChildViewById(rootView, R.id.secondTextView);
        if (secondTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.secondTextView));
        }
        // The LinearLayout cast runs last, so a block whose root is another type fails with
        // ClassCastException only after all five text views were found.
        return new ItemOrderInformationBinding((LinearLayout) rootView, titleTextView, firstTitleTextView, firstTextView, secondTitleTextView, secondTextView);
    }
}
