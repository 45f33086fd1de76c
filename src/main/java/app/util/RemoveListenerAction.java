/*
 * Detaches a change callback from a list store when invoked, and returns Unit.
 */
package app.util;

import app.foreground.ListStore;

public final class RemoveListenerAction implements kotlin.jvm.functions.Function0 {
    public final ListStore store;
    public final ListChangeCallback listener;

    public RemoveListenerAction(ListStore store, ListChangeCallback listener) {
        this.store = store;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        ListStore store = this.store;
        ListChangeCallback listener = this.listener;
        // Removal locks the listeners collection itself, so it cannot interleave with other code
        // that synchronizes on that same object.
        synchronized (store.listeners) {
            store.listeners.remove(listener);
        }
        return kotlin.Unit.INSTANCE;
    }
}
