package app.dao

import com.dratero.shop.core.model.local.Brand
import androidx.sqlite.SQLiteConnection as b_2

/**
 * Runs the update adapter on a connection and returns its Int result.
 */
class BrandUpdateAction(
  private val dao: BrandDaoImpl,
  private val brand: Brand,
) : Function1<b_2, Int> {
  public override fun invoke(_connection: b_2): Int = dao.updateAdapter.handle(_connection, brand)
}
