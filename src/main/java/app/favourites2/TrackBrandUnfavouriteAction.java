/*
 * RxJava Action that sends a BrandUnfavourited analytics event via the owner's analytics manager
 * when run. It keeps the owner, brand, brand id and brand title from construction and builds the
 * event parameters only at run time. The brand's own analytics parameters form the base map, then
 * a two-entry map with the brand id and title is converted and merged on top.
 */
package app.favourites2;

import com.dratero.shop.core.analytics.AnalyticsEvent;
import com.dratero.shop.core.analytics.AnalyticsManager;
import com.dratero.shop.core.analytics.AnalyticsParam;
import com.dratero.shop.core.model.remote.BrandData;

import app.foreground.BrandDataKt;

import app.util.MapConverter;

import io.reactivex.rxjava3.functions.Action;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

@SuppressWarnings("all")
public final class TrackBrandUnfavouriteAction implements Action {
    public final FavouritesManager owner;
    public final BrandData brand;
    public final String brandId;
    public final String brandTitle;

    public TrackBrandUnfavouriteAction(FavouritesManager favouritesManager, BrandData brandData, String str, String str2) {
        this.owner = favouritesManager;
        this.brand = brandData;
        this.brandId = str;
        this.brandTitle = str2;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        // Taken from the owner at run time rather than captured in the constructor.
        AnalyticsManager analyticsManager = this.owner.analyticsManager;
        AnalyticsEvent event = AnalyticsEvent.BrandUnfavourited;
        LinkedHashMap map = BrandDataKt.toAnalyticsParams(this.brand);
        Pair[] pairs = new Pair[2];
        AnalyticsParam.BrandId brandIdParam = AnalyticsParam.BrandId.INSTANCE;
        pairs[0] = new Pair<>(brandIdParam, this.brandId);
        AnalyticsParam.BrandTitle brandTitleParam = AnalyticsParam.BrandTitle.INSTANCE;
        pairs[1] = new Pair<>(brandTitleParam, this.brandTitle);
        // With map plus, right-hand entries win on equal keys, so the id and title passed to the
        // constructor replace any matching values derived from the brand object.
        analyticsManager.trackEventWithParams(event, MapsKt.plus(map, MapConverter.convert(MapsKt.mapOf(pairs))));
    }
}
