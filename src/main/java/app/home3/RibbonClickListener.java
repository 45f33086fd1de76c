/*
 * Click handler for the home page ribbon. It takes the first ribbon from the presenter, and does
 * nothing if there are none. It then reports a promotion click built from that ribbon and its
 * position in the item list, and opens the ribbon's link through the presenter.
 */
package app.home3;

import android.view.View;

import app.listing.ListItem;
import app.remoteconfig.PromotionTrackingMapper;

import com.dratero.shop.core.analytics.AnalyticsManager;
import com.dratero.shop.core.model.remote.RibbonData;
import com.dratero.shop.home.presentation.HomePageFragment;
import com.dratero.shop.home.presentation.HomePagePresenter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.KProperty;

public final class RibbonClickListener implements View.OnClickListener {

    public final HomePageFragment fragment;

    public RibbonClickListener(HomePageFragment homePageFragment) {
        this.fragment = homePageFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        KProperty<Object>[] kPropertyArr = HomePageFragment.delegatedProperties;
        HomePagePresenter presenter = this.fragment.getPresenter();
        RibbonData ribbonData = (RibbonData) CollectionsKt.firstOrNull(presenter.ribbons);
        if (ribbonData != null) {
            List list = (List) presenter.items;
            // The position is 1-based: a ribbon at index 2 of items gives position 3, and a ribbon
            // missing from items gives indexOf -1, so position 0.
            ListItem<RibbonData> listItem = new ListItem<>(ribbonData, list.indexOf(ribbonData) + 1, null, null);
            AnalyticsManager analyticsManager = presenter.analytics;
            analyticsManager.trackPromotionClicked(PromotionTrackingMapper.toPromotionTracking(listItem));
            String str = ribbonData.link;
            // The link is opened only after the click has been tracked.
            presenter.openLink(str);
        }
    }
}
