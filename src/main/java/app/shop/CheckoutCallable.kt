/*
 * Callable chosen by type. Type 0 inserts a FavouriteBrand through the data source's EntityDao and
 * returns what insert returns. Any other type inserts a Brand through repository.db.l as BrandDao
 * and returns Unit. A wrong argument type throws ClassCastException.
 */
package app.shop

import app.repository.BrandRepository2 as BrandsRepository
import app.shop.ProfileEmailExporter as FavouriteBrandsLocalDataSource
import app.dao.BrandDao
import app.dao.EntityDao
import app.listing.FavouriteBrand
import app.shop.BrandLocalSource as s5_2
import com.dratero.shop.core.model.local.Brand
import java.util.concurrent.Callable

class CheckoutCallable(
    val type: Int,
    val first: Any?,
    val second: Any?
) : Callable<Any?> {
    override fun call(): Any? = when (type) {
        0 -> {
            val dataSource = first as FavouriteBrandsLocalDataSource
            val favouriteBrand = second as FavouriteBrand
            (dataSource.source as EntityDao).insert(favouriteBrand)
        }
        else -> {
            val repository = first as BrandsRepository
            val brand = second as Brand
            val database: s5_2 = repository.db
            (database.l as BrandDao).insert(brand)
            Unit
        }
    }
}
