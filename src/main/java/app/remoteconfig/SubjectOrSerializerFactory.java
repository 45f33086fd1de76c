/*
 * Returns one of two kinds of object depending on the int given at construction: 0 yields a new
 * PublishSubject, and any other value yields a list serializer for AlgoliaSearchBrandData labels.
 */
package app.remoteconfig;

import com.dratero.shop.core.model.remote.algolia.AlgoliaSearchBrandData;

import functions.Function0;
import serialization.ListSerializer;

import io.reactivex.rxjava3.subjects.PublishSubject;

public final class SubjectOrSerializerFactory implements Function0 {
    public final int kind;

    public SubjectOrSerializerFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PublishSubject.create();
            // Every non-zero kind, including negative values, lands here.
            default: {
                AlgoliaSearchBrandData.Labels.Companion companion = AlgoliaSearchBrandData.Labels.Companion;
                return new ListSerializer<>(AlgoliaSearchBrandData.Label.$serializer.INSTANCE);
            }
        }
    }
}
