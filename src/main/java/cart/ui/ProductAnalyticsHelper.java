package cart.ui;

import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData;
import com.dratero.shop.core.model.remote.ProductShortData;

import java.util.ArrayList;

public final class ProductAnalyticsHelper {
    /**
     * The companion argument is not used; create is called through a null-cast companion
     * reference.
     */
    public static final void addProductItem(int position, CollectionItemAnalyticsData.Product.Companion companion, ProductShortData product, ArrayList arrayList) {
        arrayList.add(((CollectionItemAnalyticsData.Product.Companion) null).create(product, Integer.valueOf(position)));
    }
}
