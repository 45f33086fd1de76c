/*
 * Loads the user's deliveries, turns them into list rows and pushes them to the GalleryView, while
 * keeping a Custom Tabs service bound for the presenter's lifetime. onFirstViewAttach starts the
 * first load, fetches the current user and binds the service. The connection fills client and
 * session, which loadOrders uses to hint the returns page, and onDestroy unbinds and clears both.
 * deliveries and items keep the result of the last successful load, and the address helpers build
 * the text of information rows.
 */
package com.dratero.shop.account.presentation

import android.content.ComponentName
import android.content.Context
import android.net.Uri

import app.di.providers.ErrorMessageMapper

import app.feature.ProductCatalogAction

import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.presentation.BasePresenter

import checkout.form.Country as DeliveryCountry

import customtabs.CustomTabsHelper
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession

import app.brandsearch.PresenterConsumer
import app.brands.ViewLambda

import app.home2.Delivery

import javax.inject.Inject

import app.dispatch3.Language

import moxy.InjectViewState

import ui.gallery.GalleryView

import app.navigation4.RootRouter

import app.order.adapters.OrderInformationItem
import app.order.adapters.OrderProductItem
import app.order.adapters.OrderTitleItem
import app.order.adapters.ReturnsBannerItem

import app.cart.OrdersQuery

import app.remoteconfig.GenderSelectionManager
import app.remoteconfig.LanguageManager
import app.remoteconfig.RemoteConfigProvider
import app.remoteconfig.SchedulerProvider
import app.remoteconfig.ShopConfig

import app.account2.AccountRepository

@InjectViewState
class MyOrdersPresenter @Inject constructor(
    private val context: Context,
    private val presenterConsumer: PresenterConsumer<Lazy<MyOrdersInteractor>>,
    private val accountRepository: AccountRepository,
    val router: RootRouter,
    private val remoteConfigProvider: RemoteConfigProvider,
    val languageManager: LanguageManager,
    private val productCatalogAction: ProductCatalogAction,
    private val analyticsManager: AnalyticsManager,
    private val genderSelectionManager: GenderSelectionManager,
    schedulerProvider: SchedulerProvider,
    errorMessageMapper: ErrorMessageMapper,
) : BasePresenter<GalleryView>(schedulerProvider, errorMessageMapper) {

    /**
     * Replaced as a whole on each successful load, and empty until the first one.
     */
    var deliveries: List<Delivery> = emptyList()

    /**
     * A fresh list on each load: the optional returns banner first, then one title row per
     * delivery in the order the deliveries came.
     */
    var items: ArrayList<Any> = ArrayList()
    private var client: CustomTabsClient? = null
    /**
     * Holds the result of bindService; onDestroy unbinds only when this is true, because unbinding
     * a connection that was never bound throws IllegalArgumentException.
     */
    private var isBound = false
    var session: CustomTabsSession? = null
    /**
     * Sent as the token query parameter by buildLoginUri.
     */
    var token: String? = null

    /**
     * Moxy calls this once, when the first view attaches, so the load, the user fetch and the
     * binding happen once per presenter.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadOrders()

        accountRepository.getCurrentUser()
            .applySingleSchedulers()
            .subscribeWithDefaults {
                ViewLambda(this, 3)(it)
            }

        // If no Custom Tabs browser package is found, the method returns here without binding and
        // isBound stays false.
        if (client == null) {
            val packageName = CustomTabsHelper.getPackageName(context) ?: return
            isBound = CustomTabsHelper.bindService(
                context,
                packageName,
                connection
            )
        }
    }

    override fun onDestroy() {
        if (isBound) {
            context.unbindService(connection)
            isBound = false
        }
        client = null
        session = null
        super.onDestroy()
    }

    private val connection = object : CustomTabsServiceConnection() {
        override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
            this@MyOrdersPresenter.client = client
            // Asks the browser to start its process in the background; the session is created
            // without a callback.
            client.warmup(0L)
            this@MyOrdersPresenter.session = client.newSession(null)
        }

        // Clearing the session makes the mayLaunchUrl call in loadOrders a no-op through its safe
        // call.
        override fun onServiceDisconnected(name: ComponentName) {
            this@MyOrdersPresenter.client = null
            this@MyOrdersPresenter.session = null
        }
    }


    /**
     * Maps the app language to the query language: EnglishEu becomes "en", and any other language
     * uses its locale's tag, so a German (Germany) locale would give "de-DE".
     */
    fun loadOrders() {
        viewState.showLoading()
        val ordersInteractor = presenterConsumer.presenter.value
        val currentLanguage = ordersInteractor.languageManager.language
        val language = if (currentLanguage == Language.EnglishEu) "en" else currentLanguage.locale.toLanguageTag()
        ordersInteractor.api
            .getMyOrders(OrdersQuery(language))
            .map { ordersInteractor.toDeliveries(it) }
            .map { it to (it.any { d -> d.isReturnable } && remoteConfigProvider.isCheckoutEnabled().blockingGet()) }
            .applySingleSchedulers()
            .doOnSuccess { (orders, showReturns) ->
                deliveries = orders

                items = arrayListOf<Any>().apply {
                    // The banner needs at least one returnable delivery and checkout enabled.
                    // The config is read before the result is delivered to this thread.
                    if (showReturns) {
                        // Hints the browser that the returns page is likely to open, through the
                        // login redirect; this is skipped while no session is connected.
                        session?.mayLaunchUrl(buildLoginUri("${ShopConfig.buildBaseUrl(languageManager.language)}/returns?app=android"), null, null)
                        add(ReturnsBannerItem())
                    }
                    // Only one title row per delivery, keyed by its id, goes into the list here.
                    addAll(orders.map { order ->
                        OrderTitleItem(order.id)
                    })
                }

                // The banner needs a returnable delivery, which also adds a title row, so the list
                // is empty exactly when no deliveries came back.
                if (items.isEmpty()) {
                    viewState.showError()
                } else {
                    viewState.showImages(items)
                }

            }
            .subscribeWithDefaults()
    }

    /**
     * Opens the page of an order's product, the [index]th row of the list, and reports the
     * click; an item without a product id shows an error instead (the orders branch of
     * app/presentation/callbacks/ActionDispatchFunction, which stays out of the build).
     */
    fun openProduct(item: Cart.Item, index: Int) {
        val product = item.product
        if (product.id.isNotEmpty()) {
            productCatalogAction.openProductDetail(product.slug, product.sku)
            // The position is reported one-based, so the row at index 0 counts as 1.
            analyticsManager.trackProductClicked(
                product, mapOf(
                    AnalyticsParam.ShopTypeParam to genderSelectionManager.getSelectedGender().code,
                    AnalyticsParam.PositionParam to index + 1,
                    AnalyticsParam.ScreenNameParam to AnalyticsScreen.MyOrders.analyticsName
                )
            )
        } else {
            viewState.showToastRes(R.string.unknown_error)
        }
    }

    /**
     * isDelivery picks the shipping address and the delivery title, otherwise the billing address.
     * A missing address gives empty strings for both name and address.
     */
    fun createInformationItem(delivery: Delivery, isDelivery: Boolean): OrderInformationItem {

        val id = delivery.id
        val billing = delivery.billingAddress
        val shipping = delivery.shippingAddress

        return OrderInformationItem(
            id,
            title = if (isDelivery) R.string.delivery_address else R.string.billing_address,
            firstInformation = R.string.name to if (isDelivery)  addressName(shipping) else addressName(billing),
            secondInformation = R.string.address to if (isDelivery)  formatAddress(shipping) else formatAddress(billing)
        )
    }

    /**
     * Builds "street, city, country": for example, street "Main St", number "5", no extra info,
     * postal code "12345" and city "Springfield" give "Main St 5, 12345 Springfield, " followed by
     * the country name. A null address, or a country code that matches no DeliveryCountry
     * (compared case-insensitively), gives "".
     */
    private fun formatAddress(address: Cart.CartAddress?): String {
        if (address != null) {
            with(address) {
                val additional = additionalStreetInfo
                val city = address.city
                val postal = postalCode
                val number = streetNumber
                val street = streetName
                val country = address.country
                val deliveryCountry = DeliveryCountry.countries.find { it.code.equals(country, ignoreCase = true) }
                    ?: return ""

                val countryName = context.getString(deliveryCountry.nameRes)

                // The country at ordinal 5 writes the street number first and has no additional street info
                val streetPart = when (deliveryCountry.ordinal) {
                    5 -> listOfNotNull(number, street)
                    else -> listOfNotNull(street, number, additional)
                }.joinToString(" ")
                // Only nulls are dropped, and the three parts are joined with ", " even when one
                // of them is empty.
                val cityPart = listOfNotNull(postal, city).joinToString(" ")

                return arrayOf(streetPart, cityPart, countryName).joinToString(", ")
            }
        } else {
            return ""
        }
    }

    /**
     * Appends app-login/ to the base URL for the current language. appendQueryParameter
     * percent-encodes the deep link, so its own "?app=android" survives inside the redirect value.
     */
    fun buildLoginUri(deepLink: String): Uri {
        val baseHost = ShopConfig.buildBaseUrl(languageManager.language)
        val baseUri = "$baseHost/app-login/"
        return Uri.parse(baseUri).buildUpon()
            .appendQueryParameter("token", token)
            .appendQueryParameter("redirect", deepLink)
            .build()
    }

    /** Subscribes through the presenter: the subscription ends with it and errors go to its handler. */
    private fun <T : Any> io.reactivex.rxjava3.core.Single<T>.subscribeWithDefaults(onSuccess: (T) -> Unit = {}) =
        subscribeSingle(this, onSuccess)

    companion object {
        // Wraps each cart item, in order, as a product row tagged with orderId.
        fun ArrayList<Cart.Item>.toOrderProductItems(orderId: String) = map {
            OrderProductItem(orderId, it)
        }

        // A null address gives ""; otherwise the first and last names are joined with one space.
        fun addressName(address: Cart.CartAddress?): String {
            return address?.run { "$firstName $lastName" }.orEmpty()
        }
    }

}
