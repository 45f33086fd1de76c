/*
 * Single click listener shared by three widgets, with the behaviour chosen by the type code given
 * at construction. Code 0 flips the toolbar's shop-type dropdown, code 1 hands the click to
 * FilterLabelsView, and any other code asks the favourites tab's presenter router to navigate. The
 * stored view must match the code, otherwise the cast fails with a ClassCastException on click.
 */
package app.shop.ui;

import android.view.View;

import com.dratero.shop.core.presentation.widgets.ShopTypeToolbar;
import com.dratero.shop.core.presentation.widgets.filterlabels.FilterLabelsView;

import favourites.tab.FavouriteTabFragment;

@SuppressWarnings("all")
public final class MultiActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object view;

    public MultiActionClickListener(Object obj, int i2) {
        this.type = i2;
        this.view = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                {
                    ShopTypeToolbar toolbar = (ShopTypeToolbar) this.view;
                    // Uses the toolbar's current visibility flag, so each click opens a closed
                    // dropdown and closes an open one.
                    toolbar.setShopTypesDropdownVisibility(!toolbar.shopTypesDropdownVisible);
                    return;
                }
            case 1:
                FilterLabelsView.handleClick((FilterLabelsView) this.view);
                return;
            // Every code other than 0 and 1 lands here, so the stored object must be a
            // FavouriteTabFragment.
            default:
                {
                    FavouriteTabFragment fragment = (FavouriteTabFragment) this.view;
                    jn.k<Object>[] delegatedProperties = FavouriteTabFragment.delegatedProperties;
                    fragment.getPresenter().router.navigate(null, null, true);
                    return;
                }
        }
    }
}
