/*
 * Stores the cart count in the SharedPreferences held by the adapter's payload, which is cast to
 * AppPreferences. It returns Unit.
 */
package app.shop;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class CartCountSaveTask implements Callable {
    public final CartMutationAdapter adapter;
    public final int count;

    public CartCountSaveTask(CartMutationAdapter cartMutationAdapter, int count) {
        this.adapter = cartMutationAdapter;
        this.count = count;
    }

    @Override
    public final Object call() {
        SharedPreferences.Editor editor = ((AppPreferences) adapter.payload).preferences.edit();
        editor.putInt("USER_CART_COUNT", count);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so call() returns without waiting for the disk write.
        editor.apply();
        return kotlin.Unit.INSTANCE;
    }
}
