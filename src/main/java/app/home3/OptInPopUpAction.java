/*
 * Kotlin Function0 that shows the opt-in pop-up and records that it was viewed. It asks the
 * presenter's factory for a new dialog fragment and passes it to the view state's showOptInPopUp.
 * It then tracks OptInPopUpViewed with a single screen parameter set to the Home screen's
 * analytics name. It returns Unit.
 */
package app.home3;

import com.dratero.shop.core.analytics.AnalyticsEvent;
import com.dratero.shop.core.analytics.AnalyticsManager;
import com.dratero.shop.core.analytics.AnalyticsParam;
import com.dratero.shop.core.analytics.AnalyticsScreen;
import com.dratero.shop.home.presentation.HomePagePresenter;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class OptInPopUpAction implements Function0 {

    public final HomePagePresenter presenter;

    public OptInPopUpAction(HomePagePresenter homePagePresenter) {
        this.presenter = homePagePresenter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        HomePagePresenter homePagePresenter = this.presenter;
        ((HomePageView) homePagePresenter.getViewState()).showOptInPopUp(homePagePresenter.optInPopUpFactory.create());
        AnalyticsManager analyticsManager = homePagePresenter.analytics;
        AnalyticsEvent analyticsEvent = AnalyticsEvent.OptInPopUpViewed;
        AnalyticsParam.ScreenParam screenParam = AnalyticsParam.ScreenParam.INSTANCE;
        String analyticsName = AnalyticsScreen.Home.getAnalyticsName();
        // The map has exactly one entry: the screen parameter mapped to the Home analytics name.
        analyticsManager.trackEventWithParams(analyticsEvent, MapsKt.mapOf(new Pair<>(screenParam, analyticsName)));
        return Unit.INSTANCE;
    }
}
