/*
 * Zero-argument factory chosen by kind: kind 0 builds a new serializer for lists of strings, and
 * any other kind returns a new PublishSubject on every invoke.
 */
package app.analytics.factories;

import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

import io.reactivex.rxjava3.subjects.PublishSubject;

public final class PublishSubjectFactory implements Function0 {
    public final int kind;

    public PublishSubjectFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Reading this static field forces the Product class to be initialised before the
                // serializer is built.
                CollectionItemAnalyticsData.Product.Companion companion = CollectionItemAnalyticsData.Product.Companion;
                return new ArrayListSerializer<>(StringSerializer.INSTANCE);
            default:
                return PublishSubject.create();
        }
    }
}
