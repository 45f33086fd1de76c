/*
 * Returns the constant country code NL for kind 0. Any other kind returns the current in-app
 * messages from the Iterable SDK's in-app manager.
 */
package app.shop;

import java.util.concurrent.Callable;

public final class DefaultCountryTask implements Callable {
    public final int kind;

    public DefaultCountryTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return "NL";
            // IterableApi.getInstance() is called on every run, so the messages are read fresh
            // each time.
            default:
                return com.iterable.iterableapi.IterableApi.getInstance().getInAppManager().getMessages();
        }
    }
}
