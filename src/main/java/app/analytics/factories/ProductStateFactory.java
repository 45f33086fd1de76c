/*
 * Zero-argument factory that builds a new serializer for lists of strings on each invoke, first
 * reading the Product companion.
 */
package app.analytics.factories;

import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class ProductStateFactory implements Function0 {
    @Override
    public final Object invoke() {
        CollectionItemAnalyticsData.Product.Companion companion = CollectionItemAnalyticsData.Product.Companion;
        return new ArrayListSerializer<>(StringSerializer.INSTANCE);
    }
}
