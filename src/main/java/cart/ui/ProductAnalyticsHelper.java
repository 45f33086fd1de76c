/*
 * Static helper that converts a product and its list position into a product analytics entry and
 * appends it to the given list.
 */
package cart.ui;

import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData;
import com.dratero.shop.core.model.remote.ProductShortData;

import java.util.ArrayList;

public final class ProductAnalyticsHelper {
    /**
     * Adds the analytics item of [product] at [position] to arrayList.
     */
    public static final void addProductItem(int position, CollectionItemAnalyticsData.Product.Companion companion, ProductShortData product, ArrayList arrayList) {
        // The position is boxed before being passed to the companion's static create.
        arrayList.add(CollectionItemAnalyticsData.Product.Companion.create(product, Integer.valueOf(position)));
    }
}
