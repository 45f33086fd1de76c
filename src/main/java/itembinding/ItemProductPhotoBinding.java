package itembinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.dratero.shop.catalog.presentation.widgets.ZoomDetectConstraintLayout;

/**
 * One page of the product photo pager (item_product_photo): the zoom-detecting root and its photo.
 */
public final class ItemProductPhotoBinding implements ViewBinding {
    public final ZoomDetectConstraintLayout root;
    public final ImageView productPhotoView;

    public ItemProductPhotoBinding(ZoomDetectConstraintLayout root, ImageView productPhotoView) {
        this.root = root;
        this.productPhotoView = productPhotoView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
