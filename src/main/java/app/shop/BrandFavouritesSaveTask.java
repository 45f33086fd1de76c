/*
 * Writes a list of brands by casting the holder's l field to BrandDao and calling insertAll. It
 * returns Unit.
 */
package app.shop;

import app.dao.BrandDao;


import java.util.List;
import java.util.concurrent.Callable;

public final class BrandFavouritesSaveTask implements Callable {
    public final BrandLocalSource holder;

    public final List brands;

    public BrandFavouritesSaveTask(BrandLocalSource holder, List list) {
        this.holder = holder;
        this.brands = list;
    }

    /**
     * The list is passed to insertAll exactly as given at construction.
     */
    @Override
    public final Object call() {
        ((BrandDao) holder.l).insertAll(brands);
        return kotlin.Unit.INSTANCE;
    }
}
