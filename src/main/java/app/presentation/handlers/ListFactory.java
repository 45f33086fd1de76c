/*
 * Zero-argument factory whose type picks the product: 0 gives a new empty HashMap, any other value
 * a ListSerializer over the label serializer.
 */
package app.presentation.handlers;

import com.dratero.shop.core.model.remote.algolia.AlgoliaSearchBrandData;
import com.dratero.shop.search.presentation.categories.CategoryListFragment;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import serializers.ListSerializer;

public final class ListFactory implements Function0 {
    public final int type;

    public ListFactory(int type) {
        this.type = type;
    }

    @Override // functions.Function0
    public final Object invoke() {
        // Each call builds a new object, so invoking it twice yields two separate maps or
        // serializers.
        switch (this.type) {
            case 0:
                CategoryListFragment.CategoryListCompanion categoryListCompanion = CategoryListFragment.companion;
                return new HashMap();
            default:
                AlgoliaSearchBrandData.Labels.Companion companion = AlgoliaSearchBrandData.Labels.Companion;
                return new ListSerializer(AlgoliaSearchBrandData.Label.$serializer.INSTANCE);
        }
    }
}
