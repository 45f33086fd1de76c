/*
 * Inserts one brand through the DAO's INSERT OR REPLACE adapter and returns the row id it reports.
 */
package app.dao

import com.dratero.shop.core.model.local.Brand
import androidx.sqlite.SQLiteConnection

class BrandInsertAction(
  private val dao: BrandDaoImpl,
  private val brand: Brand,
) : Function1<SQLiteConnection, Long> {
  public override fun invoke(_connection: SQLiteConnection): Long = dao.insertAdapter.insertAndReturnId(_connection, brand)
}
