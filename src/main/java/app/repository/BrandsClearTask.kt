package app.repository

import app.dao.BrandDao
import app.shop.BrandLocalSource
import java.util.concurrent.Callable

/** Deletes every stored brand through the brand DAO that [source] holds. */
class BrandsClearTask(private val source: BrandLocalSource) : Callable<Unit> {
    override fun call() {
        (source.l as BrandDao).clear()
    }
}
