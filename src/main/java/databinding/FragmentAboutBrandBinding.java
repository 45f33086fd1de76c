/*
 * Holds the about-brand page's views under a FrameLayout root. bind looks up eight children in a
 * fixed order. It wraps the ContentLoadingProgressBar it finds in a ProgressBarBinding before
 * building the binding. getRoot narrows its return type to FrameLayout, so callers need no cast.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;
import com.dratero.shop.catalog.presentation.widgets.ConsciousInfoView;

import widgets.ProgressBarBinding;

/**
 * Views of the about-brand page (fragment_about_brand): cover, description, the conscious section
 * (hidden until the brand's certifications arrive) and the page's progress bar.
 */
public final class FragmentAboutBrandBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * bind builds this as new ProgressBarBinding(progressBar) from the bar found under
     * R.id.progressBar; it is not looked up as a binding of its own.
     */
    public final ProgressBarBinding progressBar;
    public final ImageView coverImageView;
    public final TextView descriptionTextView;
    /**
     * Typed as plain View, so any kind of view under this id passes.
     */
    public final View consciousDivider;
    public final TextView consciousTitleTextView;
    public final TextView consciousBrandTitleTextView;
    public final TextView consciousBrandDescriptionTextView;
    /**
     * The typed assignment adds a cast, so a view of another class under this id fails with
     * ClassCastException rather than the missing-view exception.
     */
    public final ConsciousInfoView consciousInfoView;

    public FragmentAboutBrandBinding(FrameLayout rootView, ProgressBarBinding progressBar, ImageView coverImageView, TextView descriptionTextView, View consciousDivider, TextView consciousTitleTextView, TextView consciousBrandTitleTextView, TextView consciousBrandDescriptionTextView, ConsciousInfoView consciousInfoView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.coverImageView = coverImageView;
        this.descriptionTextView = descriptionTextView;
        this.consciousDivider = consciousDivider;
        this.consciousTitleTextView = consciousTitleTextView;
        this.consciousBrandTitleTextView = consciousBrandTitleTextView;
        this.consciousBrandDescriptionTextView = consciousBrandDescriptionTextView;
        this.consciousInfoView = consciousInfoView;
    }

    /**
     * Every view is required; the first one missing is named in the exception.
     */
    public static FragmentAboutBrandBinding bind(View view) {
        // id tracks the lookup in progress, and the order decides the message. For example, with
        // both descriptionTextView and consciousInfoView absent, descriptionTextView is named
        // because it is checked first.
        int id = R.id.progressBar;
        // This local is the bare bar; only the constructor call below wraps it.
        ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
            id = R.id.coverImageView;
            ImageView coverImageView = ViewBindings.findChildViewById(view, id);
            if (coverImageView != null) {
                id = R.id.descriptionTextView;
                TextView descriptionTextView = ViewBindings.findChildViewById(view, id);
                if (descriptionTextView != null) {
                    id = R.id.consciousDivider;
                    // The search covers the descendants of view but not view itself.
                    View consciousDivider = ViewBindings.findChildViewById(view, id);
                    if (consciousDivider != null) {
                        id = R.id.consciousTitleTextView;
                        TextView consciousTitleTextView = ViewBindings.findChildViewById(view, id);
                        if (consciousTitleTextView != null) {
                            id = R.id.consciousBrandTitleTextView;
                            TextView consciousBrandTitleTextView = ViewBindings.findChildViewById(view, id);
                            if (consciousBrandTitleTextView != null) {
                                id = R.id.consciousBrandDescriptionTextView;
                                TextView consciousBrandDescriptionTextView = ViewBindings.findChildViewById(view, id);
                                if (consciousBrandDescriptionTextView != null) {
                                    id = R.id.consciousInfoView;
                                    ConsciousInfoView consciousInfoView = ViewBindings.findChildViewById(view, id);
                                    if (consciousInfoView != null) {
                                        // The root is cast to FrameLayout, which throws
                                        // ClassCastException if the layout's root is another type.
                                        return new FragmentAboutBrandBinding((FrameLayout) view, new ProgressBarBinding(progressBar), coverImageView, descriptionTextView, consciousDivider, consciousTitleTextView, consciousBrandTitleTextView, consciousBrandDescriptionTextView, consciousInfoView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only after a null lookup, with id still set to that child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
