/*
 * Inserts a single favourite product through the writer's dao, cast to FavouriteProductDao, and
 * returns whatever insert returns.
 */
package app.shop;

import app.dao.FavouriteProductDao;
import app.listing.FavouriteProduct;
import app.session.LineItemFilterWriter;

import java.util.concurrent.Callable;

public final class RepositoryGetTask implements Callable {
    public final LineItemFilterWriter writer;
    public final FavouriteProduct product;

    public RepositoryGetTask(LineItemFilterWriter repo, FavouriteProduct product) {
        this.writer = repo;
        this.product = product;
    }

    /**
     * The value from insert is passed back unchanged as the result of call().
     */
    @Override
    public final Object call() {
        return ((FavouriteProductDao) writer.dao).insert(product);
    }
}
