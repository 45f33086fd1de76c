/*
 * Function0 that scrolls the carousel's inner RecyclerView back to its first item when
 * scrollToStart was set at construction, and otherwise does nothing. In both cases it returns
 * Unit.
 */
package cart.ui;

import app.ui.binding.CartProductsCarouselBinding;

import com.dratero.shop.core.presentation.widgets.ProductsCarouselView;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class CarouselScrollAction implements Function0<Unit> {
    public final boolean scrollToStart;
    public final CartProductsCarouselBinding carouselHolder;
    public CarouselScrollAction(boolean scrollToStart, CartProductsCarouselBinding carouselHolder) {
        this.scrollToStart = scrollToStart;
        this.carouselHolder = carouselHolder;
    }
    @Override
    public final Unit invoke() {
        if (this.scrollToStart) {
            // The flag is fixed when the action is created, so the same instance either always
            // scrolls or never does.
            this.carouselHolder.productsCarouselView.getBinding().contentRecyclerView.scrollToPosition(0);
        }
        return Unit.INSTANCE;
    }
}
