/*
 * Acts as a shared callback object whose behaviour depends on kind: it writes filter-label or
 * address input fields into d, reacts to a Disposable in the catalog or checkout presenters, and
 * releases a one-shot latch when a task ends. Constructors fix both kind and target, and every
 * method casts target to the type its branch expects, so an instance only works for the callbacks
 * that match the kind it was built with.
 */
package app.dispatch2

import app.cart.input.AddressInput
import app.cart.input.CustomFieldsInput
import app.cart.input.CustomType
import app.checkout.info.CheckoutUserInfoView
import app.checkout.json.CheckoutCallbackAdapter
import app.graphql.input.FilterProductLabelInputGroup
import app.graphql.input.ProductLabelListWriter
import com.dratero.shop.catalog.presentation.catalog.base.BaseCatalogPresenter
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.io.IOException
import java.util.LinkedHashMap
import java.util.concurrent.CountDownLatch

// Shared callback class: kind selects which branch each callback runs for this instance.
class ResultHandler : Consumer<Disposable>, u4.c_2, y9.e_2<Any?>, y9.d_2, y9.b_2 {
    /**
     * Kind 4 owns a CountDownLatch with count 1, which the three outcome callbacks release; a
     * waiting thread resumes on success, failure or cancellation alike.
     */
    constructor() : super() { this.kind = 4; this.target = CountDownLatch(1) }
    constructor(l: ln.h_2, map: LinkedHashMap<*, *>) : super() { this.kind = 5; this.target = l }

    val target: Any?
    val kind: Int
    constructor(l: Any?, kind: Int) : super() { this.target = l; this.kind = kind }

    @Throws(IOException::class)
    override fun h(d: u4.d_2) { when (kind) {
        1 -> { val l = target as FilterProductLabelInputGroup
            // slug is written unconditionally; labels goes through ProductLabelListWriter, or null
            // when the list is null.
            d.a("slug", l.slug)
            val oField = l.labels
            if (oField.b) { val v = oField.a as List<*>?
                d.f("labels", if (v != null) ProductLabelListWriter(v) else null) }
        }
        else -> { val l = target as AddressInput
            val oField = l.id
            if (oField.b) { val v = oField.a as String?
                d.a("id", v) }
            val oField2 = l.title
            if (oField2.b) { val v = oField2.a as String?
                d.a("title", v) }
            val oField3 = l.salutation
            if (oField3.b) { val v = oField3.a as String?
                d.a("salutation", v) }
            val oField4 = l.firstName
            if (oField4.b) { val v = oField4.a as String?
                d.a("firstName", v) }
            val oField5 = l.lastName
            if (oField5.b) { val v = oField5.a as String?
                d.a("lastName", v) }
            val oField6 = l.streetName
            if (oField6.b) { val v = oField6.a as String?
                d.a("streetName", v) }
            val oField7 = l.streetNumber
            if (oField7.b) { val v = oField7.a as String?
                d.a("streetNumber", v) }
            val oField8 = l.additionalStreetInfo
            if (oField8.b) { val v = oField8.a as String?
                d.a("additionalStreetInfo", v) }
            val oField9 = l.postalCode
            if (oField9.b) { val v = oField9.a as String?
                d.a("postalCode", v) }
            val oField10 = l.city
            if (oField10.b) { val v = oField10.a as String?
                d.a("city", v) }
            val oField11 = l.region
            if (oField11.b) { val v = oField11.a as String?
                d.a("region", v) }
            val oField12 = l.state
            if (oField12.b) { val v = oField12.a as String?
                d.a("state", v) }
            // country is the one address field written every time, tagged with CustomType.COUNTRY.
            d.c("country", CustomType.COUNTRY, l.country)
            val oField13 = l.company
            if (oField13.b) { val v = oField13.a as String?
                d.a("company", v) }
            val oField14 = l.department
            if (oField14.b) { val v = oField14.a as String?
                d.a("department", v) }
            val oField15 = l.building
            if (oField15.b) { val v = oField15.a as String?
                d.a("building", v) }
            val oField16 = l.apartment
            if (oField16.b) { val v = oField16.a as String?
                d.a("apartment", v) }
            val oField17 = l.pOBox
            if (oField17.b) { val v = oField17.a as String?
                d.a("pOBox", v) }
            val oField18 = l.phone
            if (oField18.b) { val v = oField18.a as String?
                d.a("phone", v) }
            val oField19 = l.mobile
            if (oField19.b) { val v = oField19.a as String?
                d.a("mobile", v) }
            val oField20 = l.email
            if (oField20.b) { val v = oField20.a as String?
                d.a("email", v) }
            val oField21 = l.fax
            if (oField21.b) { val v = oField21.a as String?
                d.a("fax", v) }
            val oField22 = l.additionalAddressInfo
            if (oField22.b) { val v = oField22.a as String?
                d.a("additionalAddressInfo", v) }
            val oField23 = l.externalId
            if (oField23.b) { val v = oField23.a as String?
                d.a("externalId", v) }
            val oField24 = l.key
            if (oField24.b) { val v = oField24.a as String?
                d.a("key", v) }
            val oField25 = l.custom
            // A non-null custom value is wrapped in CheckoutCallbackAdapter with kind 4 before
            // being written.
            if (oField25.b) { val v = oField25.a as CustomFieldsInput?
                d.e("custom", if (v != null) CheckoutCallbackAdapter(v, 4) else null) }
        }
    } }

    override fun accept(disposable: Disposable) { when (kind) {
        // Receives the Disposable for kind 0 and clears lastError, so a new request starts without
        // the previous failure.
        0 -> { val l = target as BaseCatalogPresenter<*>
            l.lastError = null
        }
        else -> {
            // For any other kind the checkout view first drops its shipping options, then shows
            // loading and calls showFormErrors; the Disposable itself is not used.
            val s = target as CheckoutUserInfoPresenter
            (s.viewState as CheckoutUserInfoView).showShippingOptions(null, false)
            (s.viewState as CheckoutUserInfoView).showLoading()
            (s.viewState as CheckoutUserInfoView).showFormErrors()
        }
    } }

    override fun onCanceled() {
        // All three outcome callbacks do the same countDown; after the first one the count is zero
        // and later calls change nothing.
        val l = target as CountDownLatch
        l.countDown()
    }
    override fun onFailure(t: Exception) {
        val l = target as CountDownLatch
        l.countDown()
    }
    override fun onSuccess(p0: Any?) {
        val l = target as CountDownLatch
        l.countDown()
    }
}
