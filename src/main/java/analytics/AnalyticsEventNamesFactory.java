/*
 * Builds, on each invoke, a new set of the analytics names of six events, from product view to
 * install attribution; events sharing one name collapse into a single entry.
 */
package analytics;

import com.dratero.shop.core.analytics.AnalyticsEvent;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class AnalyticsEventNamesFactory implements Function0 {

    @Override
    public final Object invoke() {
        return SetsKt.setOf(new String[]{AnalyticsEvent.ProductViewed.getAnalyticsName(), AnalyticsEvent.ProductVariantAddedToCart.getAnalyticsName(), AnalyticsEvent.OrderCompleted.getAnalyticsName(), AnalyticsEvent.SignedUp.getAnalyticsName(), AnalyticsEvent.UserConsentUpdate.getAnalyticsName(), AnalyticsEvent.InstallAttribution.getAnalyticsName()});
    }
}
