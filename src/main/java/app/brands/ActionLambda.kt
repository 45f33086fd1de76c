/*
 * Runs one of several unrelated callbacks from a single Function1, choosing the branch by id and
 * casting receiver and the argument to the types that branch expects. The branches show a toast,
 * handle a carousel "view all" tap, read an address country, toggle a product favourite, load a
 * user's cart over a SQLiteConnection, expand or collapse order details, and cancel a pending
 * favourite removal. The casts are unchecked, so a caller must pair each id with the matching
 * receiver and argument types or a ClassCastException is thrown. Each branch returns Unit except
 * the country lookup and the cart query, which return a value.
 */
package app.brands

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.dao.CartDaoImpl
import favourites.FavouriteProductItem
import app.product.ProductFragment
import app.shop.JsonMappers
import app.order.adapters.OrderInformationItem as OrderInfoItem
import app.order.adapters.OrderSummaryItem
import app.order.adapters.OrderTitleItem
import app.order.adapters.OrderToggleInformationItem
import items.OrderIdentifiable
import com.dratero.shop.R
import com.dratero.shop.account.presentation.MyOrdersFragment
import com.dratero.shop.account.presentation.MyOrdersPresenter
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
 * receiver is the object a branch acts on and id picks the branch; any id outside 0 to 5 falls
 * through to the favourite-removal branch.
 */
public class ActionLambda(
  public val `receiver`: Any?,
  public val id: Int,
) : Function1<Any?, Any?>{

  /**
   * Keeps userId as receiver and fixes id at 4, so invoking with a SQLiteConnection runs the cart
   * query for that user.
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
      // The view-all selection is tracked before the target type is checked, so it is recorded
      // even when no navigation follows.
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
      // The argument is cast only to check that it is a String; the result is the receiver
      // address's country.
      `p1` as String
      val country = address.country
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
      // LIMIT 1 reads at most one cart row even if several rows share the userId; with no row the
      // branch returns null.
      val _stmt = `_connection`.prepare("SELECT * FROM Cart WHERE userId=? LIMIT 1")
      try {  
        _stmt.bindText(1, userId)        
        // Columns are found by name, so the mapping does not depend on column order; a column
        // missing from the result throws.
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
          // the summary, both addresses and both keys may stay null.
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
          // userId is not a constructor argument, so it is set from its own column after the Cart
          // is built.
          val cart = Cart(_tmpCartId, _tmpItems, _tmpWarnings, _tmpSummary, _tmpShippingAddress, _tmpBillingAddress, _tmpShippingMethodKey, _tmpShippingPudoKey)
          cart.userId = _stmt.getText(_columnIndexOfUserId)
          cart
        } else {
          null
        }
        _result
      } finally {
        // Closing in finally releases the statement whether the mapping succeeds or throws.
        _stmt.close()
      }
    }
    5 -> {
      val fragment = `receiver` as MyOrdersFragment
      val orderId = p1 as String
      val presenter = fragment.presenter
      // Expands or collapses the details shown for the order's toggle item
      val toggleIndex = presenter.items.indexOfFirst { it is OrderToggleInformationItem && it.orderId == orderId }
      // indexOfFirst gives -1 when no toggle item matches the order, and in that case nothing
      // changes.
      if (toggleIndex > -1) {
        val toggleItem = presenter.items[toggleIndex] as? OrderToggleInformationItem
        if (toggleItem != null) {
          val wasExpanded = toggleItem.isDetailsExpanded
          toggleItem.isDetailsExpanded = !wasExpanded
          if (!wasExpanded) {
            // Detail rows are inserted at the toggle item's index, so they appear before it; with
            // the toggle at index 3 and six rows added, it moves to index 9.
            presenter.items.addAll(toggleIndex, buildList {
              // If the order is missing from presenter.deliveries, the list is empty and expanding
              // adds nothing.
              val order = presenter.deliveries.firstOrNull { it.id == orderId }
              if (order != null) {
                val billingAddress = order.billingAddress
                add(OrderSummaryItem(order.id, order.summary))
                val paymentMethod = Pair(R.string.payment_method, order.paymentMethod)
                val name = Pair(R.string.name, MyOrdersPresenter.addressName(billingAddress))
                add(OrderInfoItem(order.id, R.string.payment, paymentMethod, name))
                val shippingAddress = order.shippingAddress
                // The phone falls back from the billing address to the shipping address when the
                // billing phone is null or blank after trimming, then to the not_provided string;
                // for a billing phone of "  " and a shipping phone of "555", the result is "555".
                val phone = if (!billingAddress?.phone?.trim().isNullOrEmpty()) {
                  billingAddress?.phone
                } else if (!shippingAddress?.phone?.trim().isNullOrEmpty()) {
                  shippingAddress?.phone
                } else {
                  fragment.getString(R.string.not_provided)
                }
                // The email takes the first non-null value of billing and shipping email, else an
                // empty string; unlike the phone, a blank billing email is not skipped.
                val email = Pair(R.string.email, billingAddress?.email ?: shippingAddress?.email ?: "")
                val phoneInfo = Pair(R.string.phone, phone ?: "")
                add(OrderInfoItem(order.id, R.string.contact_information, email, phoneInfo))
                add(presenter.createInformationItem(order, false))
                add(presenter.createInformationItem(order, true))
                val trackingInfo = order.trackingInfo
                // When tracking info is present, it is appended on a new line after the shipping
                // method.
                val shippingMethod = if (trackingInfo != null) order.shippingMethod + "\n" + trackingInfo else order.shippingMethod
                val status = Pair(R.string.status, order.status)
                val carrier = Pair(R.string.carrier, shippingMethod)
                add(OrderInfoItem(order.id, R.string.shipping_method, status, carrier))
              }
            })
            presenter.viewState.showImages(presenter.items)
          } else {
            // Collapsing removes only summary and information rows that implement
            // OrderIdentifiable and carry this orderId; the toggle and title items stay.
            val detailItems = presenter.items.filter {
              (it is OrderSummaryItem || it is OrderInfoItem) && it is OrderIdentifiable && it.orderId == orderId
            }
            presenter.items.removeAll(detailItems)
            presenter.viewState.showImages(presenter.items)
            // After the list shrinks, the view scrolls to this order's title item, but only if one
            // exists.
            val titleIndex = presenter.items.indexOfFirst { it is OrderTitleItem && it.orderId == orderId }
            if (titleIndex > -1) {
              presenter.viewState.scrollToImage(titleIndex)
            }
          }
        }
      }
      Unit
    }
    else -> {
      // Any id other than 0 to 5 reaches this branch.
      val fragment = `receiver` as FavouriteProductsFragment
      val productItem = p1 as FavouriteProductItem
      val presenter = fragment.presenter
      val requests = presenter.pendingRemovals
      val productId = productItem.product.productId
      // dispose runs only when a pending request exists for the product; remove on a missing key
      // does nothing, and updateFavouriteState is then called with false.
      requests[productId]?.dispose()
      requests.remove(productId)
      presenter.updateFavouriteState(productId, false)
      Unit
    }
  }
}
