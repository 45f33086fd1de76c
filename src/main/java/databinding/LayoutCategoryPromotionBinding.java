/*
 * Binds a category's banner image and promotion text container to a root the caller has already
 * built. bind tracks which ID it is currently looking up and falls through to one shared throw
 * when either lookup fails.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;

/**
 * View binding of layout_category_promotion.xml: the category's banner image and its promotion
 * message container.
 */
public final class LayoutCategoryPromotionBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView bannerImageView;
    public final FrameLayout promotionTextLayout;

    public LayoutCategoryPromotionBinding(LinearLayout root, ImageView bannerImageView, FrameLayout promotionTextLayout) {
        this.root = root;
        this.bannerImageView = bannerImageView;
        this.promotionTextLayout = promotionTextLayout;
    }

    /**
     * Returns the LinearLayout type itself, narrowing ViewBinding's View return type, so callers
     * can use LinearLayout methods without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static LayoutCategoryPromotionBinding bind(View rootView) {
        // id always holds the last ID tried, so on failure it names the view that was missing. If
        // bannerImageView is absent, promotionTextLayout is never looked up and the message names
        // bannerImageView.
        int id = R.id.bannerImageView;
        ImageView bannerImageView = ViewBindings.findChildViewById(rootView, id);
        if (bannerImageView != null) {
            id = R.id.promotionTextLayout;
            FrameLayout promotionTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (promotionTextLayout != null) {
                return new LayoutCategoryPromotionBinding((LinearLayout) rootView, bannerImageView, promotionTextLayout);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
