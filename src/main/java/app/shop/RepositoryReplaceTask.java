/*
 * Replaces the stored favourites with the contents of a FavouritesData, taking the product DAO
 * from the holder's factory field and the brand DAO from its extras field. CheckoutValidationTask
 * kind 0 wraps and runs it.
 */
package app.shop;

import app.dao.EntityDao;
import app.dao.FavouriteProductDao;

import app.home2.FavouritesData;

import java.util.List;

public final class RepositoryReplaceTask implements Runnable {
    public final ViewModelProviderHolder holder;

    public final FavouritesData favourites;

    public RepositoryReplaceTask(ViewModelProviderHolder holder, FavouritesData favouritesData) {
        this.holder = holder;
        this.favourites = favouritesData;
    }

    @Override
    public final void run() {
        ViewModelProviderHolder holder = this.holder;
        FavouriteProductDao favouriteProductDao = (FavouriteProductDao) holder.factory;
        // Clearing before inserting leaves the table holding exactly the new product items, not
        // old rows mixed with new ones.
        favouriteProductDao.clear();
        favouriteProductDao.insertAll(this.favourites.getProductsData().getItems());
        EntityDao favouriteBrandDao = (EntityDao) holder.extras;
        // Brands get the same clear-then-insert treatment. They are written after products, so a
        // failure during the brand writes comes after the product table has already been replaced.
        favouriteBrandDao.clear();
        favouriteBrandDao.insertAll((List) this.favourites.getBrandsData().getItems());
    }
}
