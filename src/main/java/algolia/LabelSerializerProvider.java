/*
 * Builds a new kotlinx list serializer for AlgoliaSearchBrandData.Label elements each time invoke
 * is called, exposing it as a no-argument Kotlin function.
 */
package algolia;

import com.dratero.shop.core.model.remote.algolia.AlgoliaSearchBrandData;

public final class LabelSerializerProvider implements kotlin.jvm.functions.Function0 {
   @Override
   public final Object invoke() {
      AlgoliaSearchBrandData.Labels.Companion companion = AlgoliaSearchBrandData.Labels.Companion;
      return new kotlinx.serialization.internal.ArrayListSerializer<>(AlgoliaSearchBrandData.Label.Companion.serializer());
   }
}
