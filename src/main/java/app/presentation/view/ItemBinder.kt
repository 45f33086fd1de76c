package app.presentation.view

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.brand.AuthResult
import app.repository.AuthRepositoryImpl
import app.rx.handlers.RxCallbacks
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.dratero.shop.brands.presentation.search.BrandsSearchPresenter
import com.dratero.shop.core.model.local.User
import com.dratero.shop.optin.presentation.OptInPresenter
import app.brandsearch.CompositeHandler
import app.brandsearch.WebSocketUtils
import events.BrandFavoriteChange
import app.cart.input.CustomType
import graphql.ExternalPriceInput
import graphql.ExternalTotalPriceInput
import graphql.ShippingDetailsInput
import graphql.UpdateLineItemInput
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import model.AuthData
import search.AlgoliaSearchApi

// Shared implementation; `kind` selects which behaviour `accept` runs
class ItemBinder : ViewBinding, Consumer<Any>, Function<Any, Any>, InputFieldMarshaller {
    /**
     * 1 runs the brand favorite update in accept; any other value runs the opt-in path.
     */
    val kind: Int
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixes kind to 2, so accept takes the opt-in branch if ever called on this instance.
     */
    constructor(algoliaSearchApi: AlgoliaSearchApi) {
        kind = 2
        target = algoliaSearchApi
    }

    override fun accept(value: Any) {
        when (kind) {
            1 -> {
                // Finds the first brand whose slug equals the changed brand id; index stays -1
                // when none matches.
                val result = value as BrandFavoriteChange
                val presenter = target as BrandsSearchPresenter
                var index = 0
                val iterator = presenter.brands.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1
                        break
                    }
                    if (iterator.next().slug == result.brandId) {
                        break
                    }
                    index++
                }
                // Unknown brands are ignored, so results are not refreshed for changes outside the
                // current list.
                if (index != -1) {
                    // Replaces the list instead of mutating it, copying only the matched brand
                    // with its new favorite flag.
                    val list = presenter.brands.toMutableList()
                    list[index] = list[index].copy(isFavorite = result.isFavorite)
                    presenter.brands = list
                    presenter.updateResults(false)
                }
            }
            else -> {
                val user = value as User
                (target as OptInPresenter).applyOptIn(true, user)
            }
        }
    }

    /**
     * Requires target to be an AuthRepositoryImpl; maps the auth result into items, user and the
     * new-signup flag.
     */
    override fun apply(value: Any): Any {
        val result = value as AuthResult
        val isNewSignup = result.isNewSignup
        val repository = target as AuthRepositoryImpl
        val user = repository.mapUser(result)
        val list = repository.mapItems(result)
        return AuthData(list, user, isNewSignup)
    }

    override fun getRoot(): View {
        return target as LinearLayout
    }

    /**
     * Each field is written only when defined, so undefined inputs are left out while defined
     * nulls are sent as null.
     */
    override fun marshal(writer: InputFieldWriter) {
        val input = target as UpdateLineItemInput
        val lineItemId: Input<*> = input.lineItemId
        if (lineItemId.defined) {
            writer.writeString("lineItemId", lineItemId.value as String?)
        }
        val quantity: Input<*> = input.quantity
        if (quantity.defined) {
            // Quantity goes through the LONG custom type rather than as a plain integer.
            writer.writeCustom("quantity", CustomType.LONG, quantity.value)
        }
        val lineItemKey: Input<*> = input.lineItemKey
        if (lineItemKey.defined) {
            writer.writeString("lineItemKey", lineItemKey.value as String?)
        }
        val externalPrice: Input<*> = input.externalPrice
        if (externalPrice.defined) {
            val price = externalPrice.value as ExternalPriceInput?
            writer.writeObject("externalPrice", if (price != null) RxCallbacks(price, 5) else null)
        }
        val externalTotalPrice: Input<*> = input.externalTotalPrice
        if (externalTotalPrice.defined) {
            writer.writeObject(
                "externalTotalPrice",
                if (externalTotalPrice.value as ExternalTotalPriceInput? != null) WebSocketUtils() else null
            )
        }
        val shippingDetailsToRemove: Input<*> = input.shippingDetailsToRemove
        if (shippingDetailsToRemove.defined) {
            val details = shippingDetailsToRemove.value as ShippingDetailsInput?
            writer.writeObject(
                "shippingDetailsToRemove",
                if (details != null) CompositeHandler(details, 9) else null
            )
        }
    }
}
