/*
 * Zero-argument factory that builds a new serializer for lists of CollectionItemAnalyticsData on
 * every invoke.
 */
package app.analytics.factories;

import com.dratero.shop.core.model.analytics.CarouselAnalyticsData;
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;

public final class ListSerializerFactory implements Function0 {
    @Override
    public final Object invoke() {
        // Reading the companion forces CarouselAnalyticsData to be initialised before the element
        // serializer is requested.
        CarouselAnalyticsData.Companion companion = CarouselAnalyticsData.Companion;
        return new ArrayListSerializer<>(CollectionItemAnalyticsData.Companion.serializer());
    }
}
