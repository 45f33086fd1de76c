/*
 * Deletes every favourite product through the writer's dao field, cast to FavouriteProductDao, and
 * returns Unit.
 */
package app.shop;

import app.dao.FavouriteProductDao;
import app.session.LineItemFilterWriter;

import java.util.concurrent.Callable;

public final class RepositoryClearTask implements Callable {
    public final LineItemFilterWriter writer;

    public RepositoryClearTask(LineItemFilterWriter repo) {
        this.writer = repo;
    }

    /**
     * The cast is checked only when call() runs.
     */
    @Override
    public final Object call() {
        ((FavouriteProductDao) writer.dao).clear();
        return kotlin.Unit.INSTANCE;
    }
}
