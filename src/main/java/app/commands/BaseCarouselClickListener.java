/*
 * Forwards a click to the carousel delegate's view-all callback. It passes the home-page item
 * captured at construction, so each listener reports its own item.
 */
package app.commands;

import android.view.View;

import app.home2.HomePageItemBase;

public final class BaseCarouselClickListener implements View.OnClickListener {
    public final BaseProductsCarouselDelegate action;
    public final HomePageItemBase item;

    public BaseCarouselClickListener(BaseProductsCarouselDelegate action, HomePageItemBase item) {
        this.action = action;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        HomePageItemBase item = this.item;
        action.getOnViewAllClick().invoke(item);
    }
}
