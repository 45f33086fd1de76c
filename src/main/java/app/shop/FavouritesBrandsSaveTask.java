/*
 * Saves the set of favourite brand slugs under USER_FAVOURITES_BRAND_SLUGS in the
 * SharedPreferences held by the adapter's payload.
 */
package app.shop;

import android.content.SharedPreferences;

import java.util.Set;
import java.util.concurrent.Callable;

public final class FavouritesBrandsSaveTask implements Callable {
    public final CartMutationAdapter adapter;
    public final Set brandSlugs;

    public FavouritesBrandsSaveTask(CartMutationAdapter cartMutationAdapter, Set set) {
        this.adapter = cartMutationAdapter;
        this.brandSlugs = set;
    }

    @Override
    public final Object call() {
        SharedPreferences.Editor editor = ((AppPreferences) adapter.payload).preferences.edit();
        editor.putStringSet("USER_FAVOURITES_BRAND_SLUGS", brandSlugs);
        // apply() commits in memory at once and persists in the background. A null set passed to
        // putStringSet removes the key instead of storing a value.
        editor.apply();
        return kotlin.Unit.INSTANCE;
    }
}
