/*
 * Saves the push-notification preference under USER_PUSH_NOTIFICATIONS_ENABLED in the
 * SharedPreferences held by the adapter's payload.
 */
package app.shop;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class PushNotificationsSaveTask implements Callable {
    public final CartMutationAdapter adapter;
    public final boolean enabled;

    public PushNotificationsSaveTask(CartMutationAdapter cartMutationAdapter, boolean enabled) {
        this.adapter = cartMutationAdapter;
        this.enabled = enabled;
    }

    @Override
    public final Object call() {
        SharedPreferences sharedPreferences = ((AppPreferences) adapter.payload).preferences;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("USER_PUSH_NOTIFICATIONS_ENABLED", enabled);
        // apply() does not wait for the disk write, so a reader in the same process sees the new
        // value as soon as call() returns.
        editor.apply();
        return kotlin.Unit.INSTANCE;
    }
}
