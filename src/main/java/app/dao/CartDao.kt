/*
 * Cart DAO contract that adds a clear operation plus one-time and observed lookups of the cart for
 * a language.
 */
package app.dao

import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe

public interface CartDao : BaseDao<Cart> {
  public fun clear(): Unit

  public fun findByLanguage(language: String): Maybe<Cart?>

  public fun observeByLanguage(language: String): Flowable<Cart?>
}
