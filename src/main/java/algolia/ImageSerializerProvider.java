/*
 * Builds a new kotlinx list serializer for AlgoliaSearchBrandData.Image elements each time invoke
 * is called, exposing it as a no-argument Kotlin function.
 */
package algolia;

import com.dratero.shop.core.model.remote.algolia.AlgoliaSearchBrandData;

public final class ImageSerializerProvider implements kotlin.jvm.functions.Function0 {
   @Override
   public final Object invoke() {
      AlgoliaSearchBrandData.Images.Companion companion = AlgoliaSearchBrandData.Images.Companion;
      return new kotlinx.serialization.internal.ArrayListSerializer<>(AlgoliaSearchBrandData.Image.Companion.serializer());
   }
}
