/*
 * Binds the about-us screen in two levels. The outer binding finds the content LinearLayout, and
 * the nested Content binding then finds eight views inside it. Both levels use the shared find
 * helper, which throws a NullPointerException naming the first missing id. Content searches only
 * under content, so a view with one of its ids elsewhere on the screen is not picked up.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;
import android.widget.ImageView;

/**
 * View binding of fragment_about_us.xml: the about-us screen, whose scrolled content holds the
 * section images and the brand logo row.
 */
public final class FragmentAboutUsBinding implements ViewBinding {
    public final LinearLayout root;
    public final Content content;

    public FragmentAboutUsBinding(LinearLayout root, Content content) {
        this.root = root;
        this.content = content;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Throws with the name of the required view when it is missing.
     */
    public static FragmentAboutUsBinding bind(View rootView) {
        // find is generic, so the view's type comes from this assignment. A view of another class
        // under R.id.content throws ClassCastException, not the missing-view exception.
        LinearLayout content = find(rootView, R.id.content);
        // Content.bind runs only after content is found, so a missing content is reported before
        // any of its children.
        return new FragmentAboutUsBinding((LinearLayout) rootView, Content.bind(content));
    }

    /**
     * Package-private and static so the nested Content class can call it. The message resolves id
     * against the searched view's resources.
     */
    static <V extends View> V find(View rootView, int id) {
        V view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    /** The scrolled content (id content). */
    public static final class Content implements ViewBinding {
        public final LinearLayout root;
        public final ImageView headerImageView;
        public final ImageView tagline1ImageView;
        public final ImageView tagline2ImageView;
        public final ImageView tagline3ImageView;
        public final ImageView offer1ImageView;
        public final ImageView offer2ImageView;
        public final ImageView offer3ImageView;
        public final RecyclerView brandsRecyclerView;

        public Content(LinearLayout root, ImageView headerImageView, ImageView tagline1ImageView, ImageView tagline2ImageView, ImageView tagline3ImageView, ImageView offer1ImageView, ImageView offer2ImageView, ImageView offer3ImageView, RecyclerView brandsRecyclerView) {
            this.root = root;
            this.headerImageView = headerImageView;
            this.tagline1ImageView = tagline1ImageView;
            this.tagline2ImageView = tagline2ImageView;
            this.tagline3ImageView = tagline3ImageView;
            this.offer1ImageView = offer1ImageView;
            this.offer2ImageView = offer2ImageView;
            this.offer3ImageView = offer3ImageView;
            this.brandsRecyclerView = brandsRecyclerView;
        }

        @Override
        public View getRoot() {
            return root;
        }

        /**
         * Lookups run top to bottom and the first missing view throws. For example, with
         * tagline2ImageView and offer3ImageView both absent, only tagline2ImageView is named.
         */
        public static Content bind(LinearLayout rootView) {
            ImageView headerImageView = find(rootView, R.id.headerImageView);
            ImageView tagline1ImageView = find(rootView, R.id.tagline1ImageView);
            ImageView tagline2ImageView = find(rootView, R.id.tagline2ImageView);
            ImageView tagline3ImageView = find(rootView, R.id.tagline3ImageView);
            ImageView offer1ImageView = find(rootView, R.id.offer1ImageView);
            ImageView offer2ImageView = find(rootView, R.id.offer2ImageView);
            ImageView offer3ImageView = find(rootView, R.id.offer3ImageView);
            RecyclerView brandsRecyclerView = find(rootView, R.id.brandsRecyclerView);
            // The root here is the content layout, so Content's getRoot returns it and not the
            // screen's root.
            return new Content(rootView, headerImageView, tagline1ImageView, tagline2ImageView, tagline3ImageView, offer1ImageView, offer2ImageView, offer3ImageView, brandsRecyclerView);
        }
    }
}
