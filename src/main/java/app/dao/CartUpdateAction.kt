/*
 * Runs the cart DAO's update adapter on a given connection and returns its Int result.
 */
package app.dao

import com.dratero.shop.core.model.local.Cart
import androidx.sqlite.SQLiteConnection

class CartUpdateAction(
  private val dao: CartDaoImpl,
  private val cart: Cart,
) : Function1<SQLiteConnection, Int> {
  public override fun invoke(_connection: SQLiteConnection): Int = dao.updateAdapter.handle(_connection, cart)
}
