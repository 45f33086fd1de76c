package app.dao

import com.dratero.shop.core.model.local.Cart
import androidx.sqlite.SQLiteConnection as b_2

/**
 * Runs the cart update adapter on a connection and returns its Int result.
 */
class CartUpdateAction(
  private val dao: CartDaoImpl,
  private val cart: Cart,
) : Function1<b_2, Int> {
  public override fun invoke(_connection: b_2): Int = dao.updateAdapter.handle(_connection, cart)
}
