/*
 * Binds the flash-sale banner's views under a FrameLayout root. inflate builds the layout
 * unattached, adds it to the parent when asked and hands the root to bind. bind looks up six
 * required children in a fixed nested order and builds the binding only when all are found;
 * otherwise it throws a NullPointerException naming the first ID that failed.
 */
package widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;
import com.dratero.shop.core.presentation.widgets.TimerView;

/**
 * View binding of res/layout/item_flash_sale_banner.xml: the home page's flash-sale promotion
 * banner (image, description, conditions, countdown and shop-now button).
 */
public final class FlashSaleBannerBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ConstraintLayout contentLayout;
    public final ImageView bannerImageView;
    public final TextView descriptionTextView;
    public final TextView conditionsTextView;
    public final TimerView timerView;
    public final Button shopNowButton;

    public FlashSaleBannerBinding(FrameLayout rootView, ConstraintLayout contentLayout,
            ImageView bannerImageView, TextView descriptionTextView, TextView conditionsTextView,
            TimerView timerView, Button shopNowButton) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.bannerImageView = bannerImageView;
        this.descriptionTextView = descriptionTextView;
        this.conditionsTextView = conditionsTextView;
        this.timerView = timerView;
        this.shopNowButton = shopNowButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FlashSaleBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the layout's own root rather
        // than the parent, which bind needs; parent must be non-null whenever attachToParent is
        // true, since addView is called on it.
        View root = inflater.inflate(R.layout.item_flash_sale_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FlashSaleBannerBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a nested check fails the code after the ifs
        // reports exactly that view; for example, if timerView is absent, id is R.id.timerView and
        // its name goes into the message.
        int id = R.id.contentLayout;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            id = R.id.bannerImageView;
            ImageView bannerImageView = ViewBindings.findChildViewById(rootView, id);
            if (bannerImageView != null) {
                id = R.id.descriptionTextView;
                TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
                if (descriptionTextView != null) {
                    id = R.id.conditionsTextView;
                    TextView conditionsTextView = ViewBindings.findChildViewById(rootView, id);
                    if (conditionsTextView != null) {
                        id = R.id.timerView;
                        TimerView timerView = ViewBindings.findChildViewById(rootView, id);
                        if (timerView != null) {
                            id = R.id.shopNowButton;
                            Button shopNowButton = ViewBindings.findChildViewById(rootView, id);
                            if (shopNowButton != null) {
                                // The root is cast without a check, so a root that is not a
                                // FrameLayout throws ClassCastException rather than the
                                // missing-view exception.
                                return new FlashSaleBannerBinding((FrameLayout) rootView,
                                        contentLayout, bannerImageView, descriptionTextView,
                                        conditionsTextView, timerView, shopNowButton);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the numeric ID into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
