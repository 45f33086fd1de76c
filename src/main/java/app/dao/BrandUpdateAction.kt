/*
 * Updates one brand by id through the DAO's update adapter and returns the count of changed rows.
 */
package app.dao

import com.dratero.shop.core.model.local.Brand
import androidx.sqlite.SQLiteConnection

class BrandUpdateAction(
  private val dao: BrandDaoImpl,
  private val brand: Brand,
) : Function1<SQLiteConnection, Int> {
  public override fun invoke(_connection: SQLiteConnection): Int = dao.updateAdapter.handle(_connection, brand)
}
