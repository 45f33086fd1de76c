/*
 * Supplies a list serializer chosen by classId when invoked: 0 gives a ListSerializer over
 * Cart.ItemDiscount's serializer, and any other value gives one over
 * AlgoliaProductData.LabelData's serializer.
 */
package app.listing;

import com.dratero.shop.core.model.local.Cart;
import com.dratero.shop.core.model.remote.algolia.AlgoliaProductData;

import kotlin.jvm.functions.Function0;

import serialization.ListSerializer;

public final class SerializerProvider implements Function0 {

    public final int classId;

    public SerializerProvider(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // Reading the Companion field initializes Cart.Item before the serializer is
                // built; the default branch does the same for AlgoliaProductData.
                Cart.Item.Companion companion = Cart.Item.Companion;
                return new ListSerializer(Cart.ItemDiscount.$serializer.INSTANCE);
            default:
                AlgoliaProductData.Companion companion2 = AlgoliaProductData.Companion;
                return new ListSerializer(AlgoliaProductData.LabelData.$serializer.INSTANCE);
        }
    }
}
