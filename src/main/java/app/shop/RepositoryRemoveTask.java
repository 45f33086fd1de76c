/*
 * Deletes one favourite product by id through the writer's dao, cast to FavouriteProductDao. It
 * returns Unit.
 */
package app.shop;

import app.dao.FavouriteProductDao;
import app.session.LineItemFilterWriter;

import java.util.concurrent.Callable;

public final class RepositoryRemoveTask implements Callable {
    public final LineItemFilterWriter writer;
    public final String id;

    public RepositoryRemoveTask(LineItemFilterWriter repo, String str) {
        this.writer = repo;
        this.id = str;
    }

    /**
     * The id given at construction is used exactly as passed.
     */
    @Override
    public final Object call() {
        ((FavouriteProductDao) writer.dao).deleteById(id);
        return kotlin.Unit.INSTANCE;
    }
}
