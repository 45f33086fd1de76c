/*
 * Binds the welcome promo screen's views to typed fields. bind resolves six children by id through
 * require, in the order of the constructor's parameters, and wraps them with the LinearLayout
 * root.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;

/**
 * View binding of fragment_welcome_promo.xml: the promo's photo, title, subtitle and terms, and its
 * accept and no-thanks buttons
 */
public final class FragmentWelcomePromoBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView imageView;
    public final TextView titleTextView;
    public final TextView subtitleTextView;
    public final TextView promoTermsTextView;
    public final Button acceptButton;
    public final Button noThanksButton;

    public FragmentWelcomePromoBinding(LinearLayout root, ImageView imageView, TextView titleTextView, TextView subtitleTextView, TextView promoTermsTextView, Button acceptButton, Button noThanksButton) {
        this.root = root;
        this.imageView = imageView;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.promoTermsTextView = promoTermsTextView;
        this.acceptButton = acceptButton;
        this.noThanksButton = noThanksButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The return type is inferred from the constructor slot. A view with the matching id but a
     * different class fails with ClassCastException at the call site.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    /**
     * Throws with the name of the first required view that is missing.
     */
    public static FragmentWelcomePromoBinding bind(View rootView) {
        // Arguments are evaluated left to right, so imageView is searched first. For example, if
        // both titleTextView and noThanksButton are absent, the message names titleTextView.
        return new FragmentWelcomePromoBinding((LinearLayout) rootView,
                require(rootView, R.id.imageView),
                require(rootView, R.id.titleTextView),
                require(rootView, R.id.subtitleTextView),
                require(rootView, R.id.promoTermsTextView),
                require(rootView, R.id.acceptButton),
                require(rootView, R.id.noThanksButton));
    }
}
