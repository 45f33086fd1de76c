package app.brands

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.dao.CartDaoImpl
import favourites.FavouriteProductItem
import app.product.ProductFragment
import app.shop.JsonMappers
import app.ui.catalog2.CarouselAnalyticsTracker
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.PdpCarouselTargetType
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.local.User
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.favourites.presentation.tab.product.FavouriteProductsFragment
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment
import com.dratero.shop.menu.presentation.about.MenuAboutDrateroPresenter

/**
 * One invoke dispatches on id to a fixed receiver type; each branch casts receiver and p1
 * unchecked, so a wrong pairing throws ClassCastException when invoked.
 */
public class ActionLambda(
  public val `receiver`: Any?,
  public val id: Int,
) : Function1<Any?, Any?>{

  /**
   * Selects the Cart query branch with userId as receiver; the dao argument is not stored.
   */
  public constructor(userId: String, dao: CartDaoImpl) : this(userId, 4)

  public override fun invoke(p1: Any?): Any? = when (id) {
    0 -> {
      val presenter = `receiver` as MenuAboutDrateroPresenter
      val message = p1 as String
      presenter.viewState.showToast(message)
      Unit
    }
    1 -> {
      val fragment = `receiver` as ProductFragment
      val item = p1 as CarouselAnalyticsTracker
      val presenter = fragment.viewModel
      presenter.analytics.trackCarouselViewAllSelected(item.toAnalyticsData(), presenter.carouselSource, presenter.buildAnalyticsParams(false))
      val targetType = item.targetType
      when (targetType) {
        PdpCarouselTargetType.Collection -> {
          // A collection target with no link throws IllegalArgumentException.
          val target = requireNotNull(item.targetLink)
          val gender: GenderType = presenter.getGender()
          presenter.featureProductCatalogAction.openCollection(target, gender, null, null)
        }
        else -> {
          // Only collection targets navigate; other target types are just logged.
          timber.log.Timber.e("Unhandled PdpCarousel targetType: " + targetType)
        }
      }
      Unit
    }
    2 -> {
      val address = `receiver` as User.Address
      `p1` as String
      val country = address.country
      // p1 is only cast, so a non-String argument still fails; the result is the address country.
      country
    }
    3 -> {
      val fragment = `receiver` as DesignerHomePageFragment
      val data = p1 as ProductShortData
      fragment.presenter.toggleProductFavorite(data)
      Unit
    }
    4 -> {
      val userId = `receiver` as String
      val `_connection` = p1 as SQLiteConnection
      // LIMIT 1 returns at most one cart per user; if several rows match, which one comes back is
      // up to the database.
      val _stmt = `_connection`.prepare("SELECT * FROM Cart WHERE userId=? LIMIT 1")
      // The finally block closes the statement on every path, including when a column lookup or
      // JSON mapping throws.
      try {  
        _stmt.bindText(1, userId)        
        // Every column index is resolved before the first step, so a renamed or missing column
        // fails even when no row matches.
        val _columnIndexOfCartId = getColumnIndexOrThrow(_stmt, "cartId")          
        val _columnIndexOfItems = getColumnIndexOrThrow(_stmt, "items")          
        val _columnIndexOfWarnings = getColumnIndexOrThrow(_stmt, "warnings")          
        val _columnIndexOfSummary = getColumnIndexOrThrow(_stmt, "summary")          
        val _columnIndexOfShippingAddress = getColumnIndexOrThrow(_stmt, "shippingAddress")          
        val _columnIndexOfBillingAddress = getColumnIndexOrThrow(_stmt, "billingAddress")          
        val _columnIndexOfShippingMethodKey = getColumnIndexOrThrow(_stmt, "shippingMethodKey")          
        val _columnIndexOfShippingPudoKey = getColumnIndexOrThrow(_stmt, "shippingPudoKey")          
        val _columnIndexOfUserId = getColumnIndexOrThrow(_stmt, "userId")          
        // No matching row gives null rather than an exception.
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
          // Items and warnings must map to non-null lists; a null column or mapper result throws
          // instead of yielding an empty cart.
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
          // Summary and both addresses stay nullable, so a null column passes through as null.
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
          // userId is set after construction and read without a null check.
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
    else -> {
      val fragment = `receiver` as FavouriteProductsFragment
      val productItem = p1 as FavouriteProductItem
      val presenter = fragment.presenter
      val requests = presenter.pendingRemovals
      val productId = productItem.product.productId
      // Any pending favourite request is disposed and dropped before the item is marked not
      // favourite, so a late result cannot re-add it.
      requests[productId]?.dispose()
      requests.remove(productId)
      presenter.updateFavouriteState(productId, false)
      Unit
    }
  }
}
