package cart.ui;

import binding.ProductsCarouselHolder;

import com.dratero.shop.core.presentation.widgets.ProductsCarouselView;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Scrolls the carousel list back to the first item when asked; otherwise it only returns the empty
 * result.
 */
public final class CarouselScrollAction implements Function0<Object> {
    public final boolean scrollToStart;
    public final ProductsCarouselHolder carouselHolder;
    public CarouselScrollAction(boolean scrollToStart, ProductsCarouselHolder carouselHolder) {
        this.scrollToStart = scrollToStart;
        this.carouselHolder = carouselHolder;
    }
    @Override
    public final Object invoke() {
        if (this.scrollToStart) {
            ((ProductsCarouselView)this.carouselHolder.carousel).getBinding().recyclerView.scrollToPosition(0);
        }
        return Unit.INSTANCE;
    }
}
