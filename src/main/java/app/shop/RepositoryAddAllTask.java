/*
 * Inserts a list of favourite products by casting the writer's dao field to FavouriteProductDao
 * and calling insertAll. It returns Unit.
 */
package app.shop;

import app.dao.FavouriteProductDao;
import app.session.LineItemFilterWriter;

import java.util.List;
import java.util.concurrent.Callable;

public final class RepositoryAddAllTask implements Callable {
    public final LineItemFilterWriter writer;
    public final List items;

    public RepositoryAddAllTask(LineItemFilterWriter repo, List list) {
        this.writer = repo;
        this.items = list;
    }

    /**
     * The list is stored at construction and passed on unchanged when call() runs.
     */
    @Override
    public final Object call() {
        ((FavouriteProductDao) writer.dao).insertAll(items);
        return kotlin.Unit.INSTANCE;
    }
}
