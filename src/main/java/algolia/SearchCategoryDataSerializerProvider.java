/*
 * Returns, on each invoke, a new kotlinx list serializer whose elements are plain strings encoded
 * through StringSerializer.INSTANCE, not category objects.
 */
package algolia;

import com.dratero.shop.core.model.remote.algolia.AlgoliaSearchCategoryData;

import kotlinx.serialization.internal.StringSerializer;

public final class SearchCategoryDataSerializerProvider implements kotlin.jvm.functions.Function0 {
   @Override
   public final Object invoke() {
      AlgoliaSearchCategoryData.Companion companion = AlgoliaSearchCategoryData.Companion;
      return new kotlinx.serialization.internal.ArrayListSerializer<>(StringSerializer.INSTANCE);
   }
}
