/*
 * Supplier with no captured state whose variant picks what it builds. Variant 0 builds an
 * ItemListAdapter with a favourites diff callback and a ResponseMapper made with 6. Any other
 * variant builds a kotlinx list serializer for AlgoliaSearchBrandData.Image elements. Each
 * invoke() creates a new object.
 */
package favourites.tab;

import com.dratero.shop.core.model.remote.algolia.AlgoliaSearchBrandData;

import app.rx.handlers.ResponseMapper;
import app.shop.favourites.FavouritesDiffCallback;
import app.ui.catalog.ItemListAdapter;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;

import jn.k;

public final class SearchSupplier implements Function0<Object> {
    public final int variant;

    public SearchSupplier(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                k<Object>[] properties = FavouriteTabFragment.delegateProperties;
                return new ItemListAdapter<>(new FavouritesDiffCallback(), new ResponseMapper(6));
            default:
                AlgoliaSearchBrandData.Images.Companion companion = AlgoliaSearchBrandData.Images.Companion;
                return new ArrayListSerializer<>(AlgoliaSearchBrandData.Image.$serializer.INSTANCE);
        }
    }
}
