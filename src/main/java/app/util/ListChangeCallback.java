/*
 * Listens to a list store and, on each change, passes target and the store's current items to
 * an.a_2.i; RemoveListenerAction detaches it.
 */
package app.util;

import app.foreground.ListStore;

import java.util.ArrayList;

public final class ListChangeCallback implements ListStore.Listener {
    public final pn.t_2 target;
    public final ListStore store;

    public ListChangeCallback(pn.t_2 target, ListStore store) {
        this.target = target;
        this.store = store;
    }

    @Override
    public final void onListChanged() {
        ArrayList list = store.getItems();
        an.a_2.i(target, list);
    }
}
