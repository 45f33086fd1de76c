/*
 * Clears every entry of the exporter's source, which is cast to EntityDao, and returns Unit.
 */
package app.shop;

import app.dao.EntityDao;

import java.util.concurrent.Callable;

public final class ClearWishlistTask implements Callable {
    public final ProfileEmailExporter exporter;

    public ClearWishlistTask(ProfileEmailExporter profileInteractor) {
        this.exporter = profileInteractor;
    }

    /**
     * The cast happens on each call, so a source of any other type fails only when the task runs.
     */
    @Override
    public final Object call() {
        ((EntityDao) exporter.source).clear();
        return kotlin.Unit.INSTANCE;
    }
}
