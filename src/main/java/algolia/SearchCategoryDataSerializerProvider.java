package algolia;

import com.dratero.shop.core.model.remote.algolia.AlgoliaSearchCategoryData;

import eo.q1_2;

/**
 * Supplies the list serializer for AlgoliaSearchCategoryData, wrapping the element serializer
 * q1_2.a.
 */
public final class SearchCategoryDataSerializerProvider implements dn.a_2 {
   @Override
   public final Object invoke() {
      AlgoliaSearchCategoryData.Companion companion = AlgoliaSearchCategoryData.Companion;
      return new eo.f_2<>(q1_2.a);
   }
}
