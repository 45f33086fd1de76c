/*
 * Saves the set of favourite product ids under USER_FAVOURITES_PRODUCTS_IDS in the
 * SharedPreferences held by the adapter's payload.
 */
package app.shop;

import android.content.SharedPreferences;

import java.util.Set;
import java.util.concurrent.Callable;

public final class FavouritesProductsSaveTask implements Callable {
    public final CartMutationAdapter adapter;
    public final Set productIds;

    public FavouritesProductsSaveTask(CartMutationAdapter cartMutationAdapter, Set set) {
        this.adapter = cartMutationAdapter;
        this.productIds = set;
    }

    @Override
    public final Object call() {
        SharedPreferences.Editor editor = ((AppPreferences) adapter.payload).preferences.edit();
        editor.putStringSet("USER_FAVOURITES_PRODUCTS_IDS", productIds);
        // apply() commits in memory at once and persists in the background. A null set passed to
        // putStringSet removes the key instead of storing a value.
        editor.apply();
        return kotlin.Unit.INSTANCE;
    }
}
