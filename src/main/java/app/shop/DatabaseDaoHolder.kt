/*
 * Pairs the database's category DAO, fetched once at construction, with an AppPreferences store.
 */
package app.shop

import app.dao.CategoryDao
import com.dratero.shop.core.model.data.DrateroDatabase

class DatabaseDaoHolder(
    database: DrateroDatabase,
    val cacheStore: AppPreferences
) {
    val dao: CategoryDao = database.categoryDao()
}
