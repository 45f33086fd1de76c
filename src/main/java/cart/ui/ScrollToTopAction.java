/*
 * Kotlin Function0 callback that, when invoked, scrolls the carousel's content RecyclerView to
 * position 0 if the scrollToTop flag fixed at construction is true.
 */
package cart.ui;

import kotlin.jvm.functions.Function0;

import app.ui.binding2.ProductsCarouselBinding;

import kotlin.Unit;

public final class ScrollToTopAction implements Function0<Unit> {
    public final boolean scrollToTop;
    public final ProductsCarouselBinding fragment;

    public ScrollToTopAction(boolean scrollToTop, ProductsCarouselBinding fragment) {
        this.scrollToTop = scrollToTop;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        // With the flag false nothing happens; Unit.INSTANCE is returned either way, as
        // Function0<Unit> requires.
        if (scrollToTop) {
            fragment.carouselView.getBinding().contentRecyclerView.scrollToPosition(0);
        }
        return Unit.INSTANCE;
    }
}
