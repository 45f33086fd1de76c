/*
 * Sends one Function1 call to one of several callbacks chosen by id, casting receiver and argument
 * to that branch's types. The branches show a toast, read a cart address's country, load a user's
 * cart over a SQLiteConnection, take a shop token from a user's JWT, fill a forced-update dialog
 * and update a badge count. Each id must be paired with a matching receiver and argument, or the
 * casts throw. The cart query maps at most one row into a Cart, the same way as in ActionLambda,
 * and returns null when no row matches.
 */
package app.brands

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.dao.CartDaoImpl
import app.shop.JsonMappers
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import com.dratero.shop.account.presentation.MyOrdersPresenter
import com.dratero.shop.appupdate.presentation.forcedupdatedialog.ForcedAppUpdatePresenter
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.local.User
import com.dratero.shop.core.model.remote.ForcedUpdateMessageData
import com.dratero.shop.home.presentation.HomePagePresenter
import com.dratero.shop.main.presentation.MainPresenter
import com.dratero.shop.menu.presentation.about.MenuAboutDrateroPresenter

public class ViewLambda(
  public val `receiver`: Any?,
  public val id: Int,
) : Function1<Any?, Any?>{

  /**
   * Keeps userId as receiver and selects the cart-query branch.
   */
  public constructor(userId: String, dao: CartDaoImpl) : this(userId, 2)

  public override fun invoke(p1: Any?): Any? = when (id) {
    0 -> {
      val presenter = `receiver` as MenuAboutDrateroPresenter
      val message = p1 as String
      presenter.viewState.showToast(message)
      Unit
    }
    1 -> {
      val address = `receiver` as Cart.CartAddress?
      `p1` as String
      // A null address gives null here instead of throwing; the argument is cast only to check its
      // type.
      address?.country
    }
    2 -> {
      val userId = `receiver` as String
      val `_connection` = p1 as SQLiteConnection
      // At most one cart row is read for the user; with no row the result is null, and the
      // statement is closed in finally either way.
      val _stmt = `_connection`.prepare("SELECT * FROM Cart WHERE userId=? LIMIT 1")
      try {  
        _stmt.bindText(1, userId)        
        val _columnIndexOfCartId = getColumnIndexOrThrow(_stmt, "cartId")          
        val _columnIndexOfItems = getColumnIndexOrThrow(_stmt, "items")          
        val _columnIndexOfWarnings = getColumnIndexOrThrow(_stmt, "warnings")          
        val _columnIndexOfSummary = getColumnIndexOrThrow(_stmt, "summary")          
        val _columnIndexOfShippingAddress = getColumnIndexOrThrow(_stmt, "shippingAddress")          
        val _columnIndexOfBillingAddress = getColumnIndexOrThrow(_stmt, "billingAddress")          
        val _columnIndexOfShippingMethodKey = getColumnIndexOrThrow(_stmt, "shippingMethodKey")          
        val _columnIndexOfShippingPudoKey = getColumnIndexOrThrow(_stmt, "shippingPudoKey")          
        val _columnIndexOfUserId = getColumnIndexOrThrow(_stmt, "userId")          
        val _result: Cart? = if (_stmt.step()) {            
          val _tmpCartId: String?
          if (_stmt.isNull(_columnIndexOfCartId)) {
            _tmpCartId = null
          } else {
            _tmpCartId = _stmt.getText(_columnIndexOfCartId)
          }
          val _tmpItems: List<Cart.Item>
          val itemsJson: String?
          if (_stmt.isNull(_columnIndexOfItems)) {
            itemsJson = null
          } else {
            itemsJson = _stmt.getText(_columnIndexOfItems)
          }
          // Items and warnings must map to non-null lists, or an IllegalStateException is thrown;
          // the summary, addresses and keys may be null.
          _tmpItems = JsonMappers.fromJsonCartItems(itemsJson)
            ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<com.dratero.shop.core.model.local.Cart.Item>', but it was NULL.")
          val _tmpWarnings: List<Cart.Warning>
          val warningsJson: String?
          if (_stmt.isNull(_columnIndexOfWarnings)) {
            warningsJson = null
          } else {
            warningsJson = _stmt.getText(_columnIndexOfWarnings)
          }
          _tmpWarnings = JsonMappers.fromJsonWarnings(warningsJson)
            ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<com.dratero.shop.core.model.local.Cart.Warning>', but it was NULL.")
          val _tmpSummary: Cart.OrderSummaryData?
          val summaryJson: String?
          if (_stmt.isNull(_columnIndexOfSummary)) {
            summaryJson = null
          } else {
            summaryJson = _stmt.getText(_columnIndexOfSummary)
          }
          _tmpSummary = JsonMappers.fromJsonOrderSummary(summaryJson)
          val _tmpShippingAddress: Cart.CartAddress?
          val shippingAddressJson: String?
          if (_stmt.isNull(_columnIndexOfShippingAddress)) {
            shippingAddressJson = null
          } else {
            shippingAddressJson = _stmt.getText(_columnIndexOfShippingAddress)
          }
          _tmpShippingAddress = JsonMappers.fromJsonCartAddress(shippingAddressJson)
          val _tmpBillingAddress: Cart.CartAddress?
          val billingAddressJson: String?
          if (_stmt.isNull(_columnIndexOfBillingAddress)) {
            billingAddressJson = null
          } else {
            billingAddressJson = _stmt.getText(_columnIndexOfBillingAddress)
          }
          _tmpBillingAddress = JsonMappers.fromJsonCartAddress(billingAddressJson)
          val _tmpShippingMethodKey: String?
          if (_stmt.isNull(_columnIndexOfShippingMethodKey)) {
            _tmpShippingMethodKey = null
          } else {
            _tmpShippingMethodKey = _stmt.getText(_columnIndexOfShippingMethodKey)
          }
          val _tmpShippingPudoKey: String?
          if (_stmt.isNull(_columnIndexOfShippingPudoKey)) {
            _tmpShippingPudoKey = null
          } else {
            _tmpShippingPudoKey = _stmt.getText(_columnIndexOfShippingPudoKey)
          }
          val cart = Cart(_tmpCartId, _tmpItems, _tmpWarnings, _tmpSummary, _tmpShippingAddress, _tmpBillingAddress, _tmpShippingMethodKey, _tmpShippingPudoKey)
          // userId is set after construction because the Cart constructor does not take it.
          cart.userId = _stmt.getText(_columnIndexOfUserId)
          cart
        } else {
          null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    3 -> {
      val presenter = `receiver` as MyOrdersPresenter
      val user = p1 as User
      val token = user.token
      val shopToken: String?
      if (token != null && !token.isBlank()) {
        shopToken = try {
          // Only the shop_token claim is read; if that claim is absent or not a string, asString
          // gives null.
          JWT(token).getClaim("shop_token").asString()
        } catch (e: DecodeException) {
          timber.log.Timber.e(e)
          null
        }
      } else {
        timber.log.Timber.e(IllegalArgumentException("Jwt token can't be null"))
        shopToken = null
      }
      // The presenter token is overwritten on every call, so a failed decode clears any token
      // stored before.
      presenter.token = shopToken
      Unit
    }
    4 -> {
      val presenter = `receiver` as ForcedAppUpdatePresenter
      val data = p1 as ForcedUpdateMessageData
      val title = data.title
      // Title, message and button text are each shown only when non-null, so a missing field
      // leaves whatever the view already shows.
      if (title != null) {
        presenter.viewState.showTitle(title)
      }
      val message = data.message
      if (message != null) {
        presenter.viewState.showMessage(message)
      }
      val buttonText = data.buttonText
      if (buttonText != null) {
        presenter.viewState.showButtonText(buttonText)
      }
      Unit
    }
    5 -> {
      val presenter = `receiver` as MainPresenter
      val count = p1 as Int
      val previousCount = presenter.badgeCount
      // The branch acts only when no count is stored yet or the count changes; with a stored 2 and
      // a new 5 it calls showLoading, then hideContent, and stores 5, while a new 0 calls
      // showEmpty.
      if (previousCount == null || previousCount != count) {
        if (count > 0) {
          if (previousCount != null && previousCount < count) {
            presenter.viewState.showLoading()
          }
          presenter.viewState.hideContent()
        } else {
          presenter.viewState.showEmpty()
        }
        presenter.badgeCount = count
      }
      Unit
    }
    else -> {
      // Any id outside 0 to 5 reaches this branch and shows the message as a toast through the
      // home page view.
      val presenter = `receiver` as HomePagePresenter
      val message = p1 as String
      presenter.viewState.showToast(message)
      Unit
    }
  }
}
