package app.dao

import com.dratero.shop.core.model.local.Brand
import androidx.sqlite.SQLiteConnection as b_2

/**
 * Runs the replacing insert adapter and returns its Long result.
 */
class BrandInsertAction(
  private val dao: BrandDaoImpl,
  private val brand: Brand,
) : Function1<b_2, Long> {
  public override fun invoke(_connection: b_2): Long = dao.insertAdapter.insertAndReturnId(_connection, brand)
}
