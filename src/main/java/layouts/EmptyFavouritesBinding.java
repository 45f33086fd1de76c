package layouts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a favourites tab's empty state: the message and the two buttons that lead to
 * shopping by brands or by categories. The tab fragment looks the views up and builds it.
 */
public final class EmptyFavouritesBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView title;
    public final AppCompatButton shopByBrandsButton;
    public final AppCompatButton shopByCategoriesButton;

    public EmptyFavouritesBinding(LinearLayout rootView, TextView title, AppCompatButton shopByBrandsButton, AppCompatButton shopByCategoriesButton) {
        this.rootView = rootView;
        this.title = title;
        this.shopByBrandsButton = shopByBrandsButton;
        this.shopByCategoriesButton = shopByCategoriesButton;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
