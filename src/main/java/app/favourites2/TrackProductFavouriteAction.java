/*
 * RxJava Action that reports a ProductFavourited analytics event through the owner's analytics
 * manager. When run, it copies the product's analytics parameters into a mutable map, then adds
 * the screen name, the currently selected gender code and any extra parameters. Extra parameters
 * are applied last, so a caller-supplied key equal to screen name or gender replaces the value set
 * just before.
 */
package app.favourites2;

import com.dratero.shop.core.analytics.AnalyticsEvent;
import com.dratero.shop.core.analytics.AnalyticsParam;
import com.dratero.shop.core.analytics.AnalyticsScreen;
import com.dratero.shop.core.model.remote.ProductShortData;
import com.dratero.shop.core.model.remote.ProductShortDataKt;

import io.reactivex.rxjava3.functions.Action;

import java.util.HashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

@SuppressWarnings("all")
public final class TrackProductFavouriteAction implements Action {
    public final ProductShortData product;
    public final FavouritesManager owner;
    public final AnalyticsScreen screen;
    public final HashMap params;

    public TrackProductFavouriteAction(ProductShortData productShortData, FavouritesManager favouritesManager, AnalyticsScreen analyticsScreen, HashMap hashMap) {
        this.product = productShortData;
        this.owner = favouritesManager;
        this.screen = analyticsScreen;
        this.params = hashMap;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        // A mutable copy is needed because the three writes below add to the map.
        Map map = MapsKt.toMutableMap(ProductShortDataKt.toAnalyticsParams(this.product));
        map.put(AnalyticsParam.ScreenName.INSTANCE, this.screen.getAnalyticsName());
        AnalyticsParam.Gender gender = AnalyticsParam.Gender.INSTANCE;
        FavouritesManager owner = this.owner;
        // The gender is looked up when the action runs, not when it is created, so a gender change
        // in between is reflected in the event.
        map.put(gender, owner.genderSelectionManager.getSelectedGender().getCode());
        Map params = this.params;
        // A null extra map is treated as empty, so extra parameters are optional.
        map.putAll(params == null ? MapsKt.emptyMap() : params);
        owner.analyticsManager.trackEventWithParams(AnalyticsEvent.ProductFavourited, map);
    }
}
