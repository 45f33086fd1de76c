/*
 * Runs after the home list has been updated. It scrolls to the top if asked, starts visible-item
 * tracking when the list goes from empty to filled, and schedules carousel tracking. Nothing
 * happens if the fragment is no longer added or the weakly held RecyclerView has been collected.
 */
package app.home3;

import androidx.recyclerview.widget.RecyclerView;

import com.dratero.shop.home.presentation.HomePageFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ScrollAndLayoutAction implements Function0 {

    public final ArrayList currentItems;

    public final boolean scrollToTop;

    public final HomePageFragment fragment;

    public final ArrayList previousItems;

    public final WeakReference recyclerViewReference;

    public ScrollAndLayoutAction(HomePageFragment homePageFragment, WeakReference weakReference, boolean scrollToTop, ArrayList previousItems, ArrayList currentItems) {
        this.fragment = homePageFragment;
        this.recyclerViewReference = weakReference;
        this.scrollToTop = scrollToTop;
        this.previousItems = previousItems;
        this.currentItems = currentItems;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        KProperty<Object>[] kPropertyArr = HomePageFragment.delegatedProperties;
        HomePageFragment homePageFragment = this.fragment;
        if (homePageFragment.isAdded()) {
            RecyclerView recyclerView = (RecyclerView) this.recyclerViewReference.get();
            // The weak reference may already be cleared once the view is gone; in that case the
            // method returns without scrolling or tracking.
            if (recyclerView == null) {
                return Unit.INSTANCE;
            }
            if (this.scrollToTop) {
                recyclerView.scrollToPosition(0);
            }
            ArrayList arrayList = this.previousItems;
            // Items appeared for the first time: start tracking once the list has been laid out.
            if (arrayList.isEmpty() && !this.currentItems.isEmpty()) {
                // If the list has not been laid out yet, or a layout is still pending, item
                // positions are not final. Tracking is deferred to a layout listener instead of
                // running now.
                if (!recyclerView.isLaidOut() || recyclerView.isLayoutRequested()) {
                    recyclerView.addOnLayoutChangeListener(new HomePageFragment.RecyclerViewLayoutListener(recyclerView, homePageFragment));
                } else {
                    homePageFragment.scheduleVisibleItemsTracking(recyclerView);
                }
            }
            // Carousel tracking is scheduled on every run, not only on the first fill.
            homePageFragment.scheduleVisibleCarouselTracking(recyclerView);
        }
        return Unit.INSTANCE;
    }
}
