/*
 * RxJava Action that sends a ProductUnfavourited analytics event via the owner's analytics
 * manager. The product, owner, screen and optional extra parameters are captured at construction.
 * On run it layers, in order, the product's own parameters, the screen's analytics name, the
 * selected gender code and then the extras, each later layer overwriting equal keys from earlier
 * ones.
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
public final class TrackProductUnfavouriteAction implements Action {
    public final ProductShortData product;
    public final FavouritesManager owner;
    public final AnalyticsScreen screen;
    public final HashMap params;

    public TrackProductUnfavouriteAction(ProductShortData productShortData, FavouritesManager favouritesManager, AnalyticsScreen analyticsScreen, HashMap hashMap) {
        this.product = productShortData;
        this.owner = favouritesManager;
        this.screen = analyticsScreen;
        this.params = hashMap;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        // Copied into a mutable map so the following puts can add entries to it.
        Map map = MapsKt.toMutableMap(ProductShortDataKt.toAnalyticsParams(this.product));
        map.put(AnalyticsParam.ScreenName.INSTANCE, this.screen.getAnalyticsName());
        AnalyticsParam.Gender gender = AnalyticsParam.Gender.INSTANCE;
        FavouritesManager owner = this.owner;
        // Gender selection is read at run time from the owner's gender selection manager.
        map.put(gender, owner.genderSelectionManager.getSelectedGender().getCode());
        Map params = this.params;
        // Passing null for the extras sends the event with only the product, screen and gender
        // entries.
        map.putAll(params == null ? MapsKt.emptyMap() : params);
        owner.analyticsManager.trackEventWithParams(AnalyticsEvent.ProductUnfavourited, map);
    }
}
