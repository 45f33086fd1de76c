/*
 * Click handler for a wishlist row that passes the designer home page item captured at
 * construction to the delegate's onProductClick callback.
 */
package app.ui.wishlist;

import android.view.View;

import app.home2.DesignerHomePageItem;

public final class WishlistItemClickListener implements View.OnClickListener {
    public final WishlistItemDelegate delegate;
    public final DesignerHomePageItem product;

    public WishlistItemClickListener(WishlistItemDelegate wishlistItemDelegate, DesignerHomePageItem designerHomePageItem) {
        this.delegate = wishlistItemDelegate;
        this.product = designerHomePageItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DesignerHomePageItem product = this.product;
        // The item comes from a final field, so a recycled row must get a new listener to report
        // its current item.
        this.delegate.onProductClick.invoke(product);
    }
}
