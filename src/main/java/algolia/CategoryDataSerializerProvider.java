package algolia;

import com.dratero.shop.core.model.remote.algolia.AlgoliaProductData;

/**
 * Supplies the list serializer for AlgoliaProductData category entries, built fresh on each
 * invoke.
 */
public final class CategoryDataSerializerProvider implements dn.a_2 {
    @Override
    public final Object invoke() {
        AlgoliaProductData.Companion companion = AlgoliaProductData.Companion;
        return new eo.f_2<>(AlgoliaProductData.CategoryData.$serializer.INSTANCE);
    }
}
