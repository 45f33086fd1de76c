package app.shop;

import app.dao.BrandDao;

import com.google.android.gms.internal.measurement.s5_2;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Bulk insert of brands through the BrandDao held in the holder's l field.
 */
public final class BrandFavouritesSaveTask implements Callable {
    public final s5_2 holder;

    public final List brands;

    public BrandFavouritesSaveTask(s5_2 holder, List list) {
        this.holder = holder;
        this.brands = list;
    }

    @Override
    public final Object call() {
        ((BrandDao) holder.l).insertAll(brands);
        return kotlin.Unit.INSTANCE;
    }
}
