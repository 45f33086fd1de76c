/*
 * Zero-argument factory chosen by kind: kind 0 builds a new serializer for lists of
 * CollectionItemAnalyticsData, and any other kind returns a new AuthState.Entry built with 0.
 */
package app.analytics.factories;

import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData;
import com.dratero.shop.core.model.analytics.ListAnalyticsData;

import auth.AuthState;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;

public final class ListSerializerSwitchFactory implements Function0 {
    public final int kind;

    public ListSerializerSwitchFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Reading the companion forces ListAnalyticsData to be initialised before the list
                // serializer is built.
                ListAnalyticsData.Companion companion = ListAnalyticsData.Companion;
                return new ArrayListSerializer<>(CollectionItemAnalyticsData.Companion.serializer());
            default:
                return new AuthState.Entry(0);
        }
    }
}
