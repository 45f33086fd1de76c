package app.shop

import com.dratero.shop.core.model.data.DrateroDatabase

/**
 * The local side of the brand data: the Room brand DAO ([l]) and the app preferences that hold the
 * brands' refresh times ([k]). Both are handed out untyped; each caller casts to what it reads.
 */
class BrandLocalSource(database: DrateroDatabase, appPreferences: AppPreferences) {
    // DrateroDatabase's cartDao() is the accessor that returns the BrandDao.
    @JvmField val l: Any = database.cartDao()

    @JvmField val k: Any = appPreferences
}
