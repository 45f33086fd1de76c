/*
 * Binds a brand block's header and products carousel under a LinearLayout root. inflate builds the
 * layout unattached, adds it to the parent when asked and passes it to bind. bind finds the header
 * as a plain View, finds the carousel, and only then binds the header through
 * FlashSaleBinding.bind.
 */
package widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;
import com.dratero.shop.core.presentation.widgets.ProductsCarouselView;

/**
 * View binding of res/layout/item_designer_home_page_meet_brand.xml: the brand's banner header
 * (a flash sale card) above its products carousel.
 */
public final class ItemDesignerHomePageMeetBrandBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * A nested binding of the header view, built from it in bind.
     */
    public final FlashSaleBinding bannerHeader;
    public final ProductsCarouselView productsCarouselView;

    public ItemDesignerHomePageMeetBrandBinding(LinearLayout root, FlashSaleBinding bannerHeader,
            ProductsCarouselView productsCarouselView) {
        this.root = root;
        this.bannerHeader = bannerHeader;
        this.productsCarouselView = productsCarouselView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ItemDesignerHomePageMeetBrandBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_designer_home_page_meet_brand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDesignerHomePageMeetBrandBinding bind(View rootView) {
        int id = R.id.bannerHeader;
        // Found as a plain View; only its presence is checked here, before the carousel is
        // searched.
        View bannerHeader = ViewBindings.findChildViewById(rootView, id);
        if (bannerHeader != null) {
            id = R.id.productsCarouselView;
            ProductsCarouselView productsCarouselView = ViewBindings.findChildViewById(rootView, id);
            if (productsCarouselView != null) {
                // FlashSaleBinding.bind runs only after the carousel is found, so a layout with a
                // missing carousel reports R.id.productsCarouselView before anything inside the
                // header is bound.
                return new ItemDesignerHomePageMeetBrandBinding((LinearLayout) rootView,
                        FlashSaleBinding.bind(bannerHeader), productsCarouselView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
