/*
 * Returns a new object on each invoke, picked by the type code given at construction. Code 0 gives
 * an empty BehaviorSubject; any other code gives a kotlinx serializer for a list of strings.
 */
package app.favourites2;

import com.dratero.shop.core.model.remote.algolia.AlgoliaSearchSuggestionData;

import kotlinx.serialization.internal.StringSerializer;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public final class SubjectOrSuggestionsSupplier implements kotlin.jvm.functions.Function0<Object> {
    public final int type;

    public SubjectOrSuggestionsSupplier(int i2) {
        this.type = i2;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return BehaviorSubject.create();
            default:
                {
                    // Reading the static Companion field makes the JVM initialize
                    // AlgoliaSearchSuggestionData, if it is not already initialized, before the
                    // serializer is built.
                    AlgoliaSearchSuggestionData.Companion companion = AlgoliaSearchSuggestionData.Companion;
                    return new kotlinx.serialization.internal.ArrayListSerializer<>(StringSerializer.INSTANCE);
                }
        }
    }
}
