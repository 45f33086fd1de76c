/*
 * Forwards a click to a products-carousel delegate's onViewAllClick callback. It passes the
 * home-page item captured at construction, so the delegate learns which item's view-all was
 * tapped.
 */
package app.commands;

import android.view.View;

import app.home.HomePageItemBase;

public final class ForwardingClickListener implements View.OnClickListener {
    public final ProductsCarouselDelegate action;
    public final HomePageItemBase item;

    public ForwardingClickListener(ProductsCarouselDelegate action, HomePageItemBase item) {
        this.action = action;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        HomePageItemBase item = this.item;
        action.onViewAllClick.invoke(item);
    }
}
