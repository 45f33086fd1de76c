package algolia;

import com.dratero.shop.core.model.remote.algolia.AlgoliaSearchBrandData;

/**
 * Supplies the list serializer for AlgoliaSearchBrandData overlay logo images, with a new instance
 * per call.
 */
public final class OverlayLogoImageSerializerProvider implements dn.a_2 {
    @Override
    public final Object invoke() {
        AlgoliaSearchBrandData.Companion companion = AlgoliaSearchBrandData.Companion;
        return new eo.f_2<>(AlgoliaSearchBrandData.OverlayLogoImage.$serializer.INSTANCE);
    }
}
