/*
 * Collects hit parameters, an optional campaign, promotions, product actions and named product
 * impression lists. build() flattens all of them into one string map under keys numbered by
 * ParamUtils.indexedKey. Sources are merged in a fixed order, so on a key clash the later one
 * wins.
 */
package app.analytics;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ecommerce.Campaign;
import app.ecommerce.Product;
import app.ecommerce.Promotion;

public class HitBuilder<T extends HitBuilder> {

    public Campaign campaign;
    public final HashMap<String, String> parameters = new HashMap<>();
    public final HashMap<String, ArrayList<Product>> impressionLists = new HashMap<>();
    public final ArrayList<Promotion> promotions = new ArrayList<>();
    public final ArrayList<Product> productActions = new ArrayList<>();

    public final void addProduct(Product product, String list) {
        // A null list name is filed under "", and build() then writes no name key for that list.
        if (list == null) {
            list = "";
        }
        if (!impressionLists.containsKey(list)) {
            impressionLists.put(list, new ArrayList<>());
        }
        final ArrayList<Product> products = impressionLists.get(list);
        products.add(product);
    }

    /**
     * Flattens parameters, campaign, promotions, product actions and impression lists into one map.
     */
    public final HashMap<String, String> build() {
        // Starts from a copy, so build() leaves the builder's own parameters unchanged and can be
        // called again.
        HashMap<String, String> map = new HashMap<>(parameters);
        final Campaign campaign = this.campaign;
        if (campaign != null) {
            map.putAll(new HashMap<>(campaign.parameters));
        }

        int i = 1;
        for (final Promotion val : promotions) {
            // Numbering starts at 1, so the first promotion uses prefix "&promo1" and the second
            // "&promo2".
            String prefix = ParamUtils.indexedKey(i, "&promo");
            map.putAll(val.toMap(prefix));
            ++i;
        }

        i = 1;
        for (final Product val : productActions) {
            String prefix = ParamUtils.indexedKey(i, "&pr");
            map.putAll(val.toMap(prefix));
            ++i;
        }

        i = 1;
        // Impression list numbers follow HashMap iteration order, not the order in which lists
        // were added.
        for (Map.Entry<String, ArrayList<Product>> entry : impressionLists.entrySet()) {
            List<Product> products = entry.getValue();
            String prefix = ParamUtils.indexedKey(i, "&il");
            int j = 1;
            for (Product product : products) {
                String listPrefix = ParamUtils.indexedKey(j, "pi");
                // Product numbering restarts for each list; the second product in list 1 gets the
                // prefix "&il1pi2".
                map.putAll(product.toMap(prefix.concat(listPrefix)));
                ++j;
            }

            if (!TextUtils.isEmpty(entry.getKey())) {
                String listName = entry.getKey();
                // For example, list 1 stores its name under "&il1nm".
                map.put(prefix.concat("nm"), listName);
            }
            ++i;
        }
        return map;
    }

    /**
     * Setting a name again replaces its earlier value.
     */
    public final void setParameter(String parameterName, String parameterValue) {
        parameters.put(parameterName, parameterValue);
    }
}
