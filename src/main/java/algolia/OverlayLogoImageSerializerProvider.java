/*
 * Builds a new kotlinx list serializer for AlgoliaSearchBrandData.OverlayLogoImage elements on
 * every invoke, exposing it as a no-argument Kotlin function.
 */
package algolia;

import com.dratero.shop.core.model.remote.algolia.AlgoliaSearchBrandData;

public final class OverlayLogoImageSerializerProvider implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        AlgoliaSearchBrandData.Companion companion = AlgoliaSearchBrandData.Companion;
        return new kotlinx.serialization.internal.ArrayListSerializer<>(AlgoliaSearchBrandData.OverlayLogoImage.Companion.serializer());
    }
}
