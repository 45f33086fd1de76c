/*
 * A Runnable that scrolls the catalog fragment's RecyclerView to the stored position; the
 * RecyclerView is fetched when run, not when built.
 */
package app.dispatch2;

public final class DelayedScrollRunnable implements Runnable {

    public final BaseCatalogFragment fragment;
    public final int position;

    public DelayedScrollRunnable(BaseCatalogFragment baseCatalogFragment, int position) {
        this.fragment = baseCatalogFragment;
        this.position = position;
    }

    @Override
    public final void run() {
        this.fragment.getRecyclerView().scrollToPosition(this.position);
    }

}
