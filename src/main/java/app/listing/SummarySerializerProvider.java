/*
 * Supplies a list serializer chosen by classId when invoked: 0 yields a ListSerializer over
 * Cart.Fee's serializer, and any other value yields one over AlgoliaProductData.GoodOnYouData's
 * serializer.
 */
package app.listing;

import com.dratero.shop.core.model.local.Cart;
import com.dratero.shop.core.model.remote.algolia.AlgoliaProductData;

import kotlin.jvm.functions.Function0;

import serialization.ListSerializer;

public final class SummarySerializerProvider implements Function0 {

    public final int classId;

    public SummarySerializerProvider(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // Reading the Companion field first initializes Cart.OrderSummaryData; the default
                // branch does the same for AlgoliaProductData.Brand before returning.
                Cart.OrderSummaryData.Companion companion = Cart.OrderSummaryData.Companion;
                return new ListSerializer(Cart.Fee.$serializer.INSTANCE);
            default:
                AlgoliaProductData.Brand.Companion companion2 = AlgoliaProductData.Brand.Companion;
                return new ListSerializer(AlgoliaProductData.GoodOnYouData.$serializer.INSTANCE);
        }
    }
}
