/*
 * Supplies, on each invoke, a new kotlinx list serializer whose elements are encoded with the
 * AlgoliaProductData.CategoryData serializer.
 */
package algolia;

import com.dratero.shop.core.model.remote.algolia.AlgoliaProductData;

public final class CategoryDataSerializerProvider implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        AlgoliaProductData.Companion companion = AlgoliaProductData.Companion;
        return new kotlinx.serialization.internal.ArrayListSerializer<>(AlgoliaProductData.CategoryData.Companion.serializer());
    }
}
