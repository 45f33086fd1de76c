/*
 * View binding for a flash-sale card laid out in a ConstraintLayout, holding typed references to
 * the brand image, timer text, labels flexbox, title, subtitle, explore text, overlay and
 * underline views. bind looks up each child by resource ID in a fixed order and constructs the
 * binding only when all are found; otherwise it throws an exception naming the first ID that could
 * not be found. getRoot and getBannerContainer both expose layout containers to callers.
 */
package widgets;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.dratero.shop.R;
import com.dratero.shop.core.presentation.widgets.SimpleTimerTextView;

import androidx.viewbinding.ViewBindings;

public final class FlashSaleBinding implements androidx.viewbinding.ViewBinding {
    public final ImageView brandImageView;
    public final ConstraintLayout overlayContainer;
    public final AppCompatTextView exploreTextView;
    public final SimpleTimerTextView flashSaleTextView;
    public final FlexboxLayout labelsLayout;
    public final View overlayView;
    public final AppCompatTextView subtitleTextView;
    public final ConstraintLayout root;
    public final AppCompatTextView titleTextView;
    public final View underlineView;

    /**
     * Argument order: root, brand image, overlay container, explore text, timer, labels, overlay,
     * subtitle, title, underline; bind passes its views in exactly this order.
     */
    public FlashSaleBinding(ConstraintLayout constraintLayout, ImageView imageView, ConstraintLayout constraintLayout2, AppCompatTextView appCompatTextView, SimpleTimerTextView simpleTimerTextView, FlexboxLayout flexboxLayout, View view, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, View view2) {
        this.root = constraintLayout;
        this.brandImageView = imageView;
        this.overlayContainer = constraintLayout2;
        this.exploreTextView = appCompatTextView;
        this.flashSaleTextView = simpleTimerTextView;
        this.labelsLayout = flexboxLayout;
        this.overlayView = view;
        this.subtitleTextView = appCompatTextView2;
        this.titleTextView = appCompatTextView3;
        this.underlineView = view2;
    }

    /**
     * Each lookup is nested inside the previous one's success, so once one view is missing the
     * later ones are not searched.
     */
    public static FlashSaleBinding bind(View view) {
        // i always holds the ID currently being looked up, so when a lookup fails the exception
        // below can name that exact view.
        int i = R.id.brandImageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            // The bound view itself is the root and is cast without a check, so bind must receive
            // the layout's ConstraintLayout root or a ClassCastException follows.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = R.id.exploreTextView;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (appCompatTextView != null) {
                i = R.id.flashSaleTextView;
                SimpleTimerTextView simpleTimerTextView = (SimpleTimerTextView) ViewBindings.findChildViewById(view, i);
                if (simpleTimerTextView != null) {
                    i = R.id.labelsLayout;
                    FlexboxLayout flexboxLayout = (FlexboxLayout) ViewBindings.findChildViewById(view, i);
                    if (flexboxLayout != null) {
                        i = R.id.overlayView;
                        View findChildViewById = ViewBindings.findChildViewById(view, i);
                        if (findChildViewById != null) {
                            i = R.id.subtitleTextView;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                            if (appCompatTextView2 != null) {
                                i = R.id.titleTextView;
                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                if (appCompatTextView3 != null) {
                                    i = R.id.underlineView;
                                    View findChildViewById2 = ViewBindings.findChildViewById(view, i);
                                    if (findChildViewById2 != null) {
                                        // The root is passed twice, as root and as
                                        // overlayContainer, so for bound instances both fields
                                        // refer to the same view.
                                        return new FlashSaleBinding(constraintLayout, imageView, constraintLayout, appCompatTextView, simpleTimerTextView, flexboxLayout, findChildViewById, appCompatTextView2, appCompatTextView3, findChildViewById2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if titleTextView is missing, i
        // equals R.id.titleTextView and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /** The card's container (the root), under the name that the meet-brand row reads. */
    public ConstraintLayout getBannerContainer() {
        // Because bind passes the root twice, this returns the same view as getRoot for any
        // instance built by bind.
        return this.overlayContainer;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
