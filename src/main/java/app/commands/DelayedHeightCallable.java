/*
 * When called, returns the products currently visible in the carousel view of a carousel holder,
 * passing 30.0F to getVisibleProducts; the result is returned untyped.
 */
package app.commands;

import java.util.concurrent.Callable;

public final class DelayedHeightCallable implements Callable {
    public final BaseProductsCarouselDelegate.CarouselViewHolder owner;

    public DelayedHeightCallable(BaseProductsCarouselDelegate.CarouselViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        return owner.getBinding().carouselView.getVisibleProducts(30.0F);
    }
}
