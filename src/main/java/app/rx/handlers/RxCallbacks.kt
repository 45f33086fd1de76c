package app.rx.handlers

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import com.dratero.shop.cart.presentation.cart.CartPresenter
import com.dratero.shop.core.model.remote.updateProductInList
import com.dratero.shop.search.presentation.textsearch.TextSearchPresenter

import io.reactivex.rxjava3.functions.Consumer

import java.io.IOException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

import app.commerce.type.ProductMoneyInput
import app.graphql.type.LanguageAttributeHolder
import app.marshallers.HighPrecisionMarshaller
import app.dispatch3.ProductInFavourites

class RxCallbacks(
    var target: Any?,
    val type: Int
): Consumer<Any>, InputFieldMarshaller, OnCompleteListener<Any?> {

    // Type 4 creates the object that matchesFilter reads its patterns from
    constructor(type: Int) : this(if (type == 4) tc.b_2() else null, type)

    /**
     * Returns true only when the whole text matches the pattern built from the query; an empty
     * query never matches.
     */
    fun matchesFilter(charSequence: CharSequence, q: sc.e_2): Boolean {
        val query = q.l
        if (query.isNotEmpty()) {
            // Valid only for instances made with type 4, whose target is the pattern source.
            val matcher = (target as tc.b_2).a(query).matcher(charSequence)
            if (matcher.lookingAt()) {
                return matcher.matches()
            }
        }
        return false
    }

    /**
     * Type 0 is for the search presenter; every other type expects a favourites update for the
     * cart presenter.
     */
    override fun accept(t: Any) {
        if (type != 0) {
            val product = t as ProductInFavourites
            val carouselData = (target as CartPresenter).recommendedProducts
            val products = carouselData?.products
            // Recommendations are rebuilt and redrawn only when carousel products exist; with no
            // carousel loaded the update is dropped.
            val updateProductInList = if (carouselData != null && products != null) {

                products.updateProductInList(product)

            } else {
                null
            }
            if (updateProductInList != null) {
                (target as CartPresenter).recommendedProducts = carouselData!!.copy(products = updateProductInList)
            }
            if (updateProductInList != null) {
                (target as CartPresenter).refreshView(false)
            }
        } else {
            val presenter = (target as TextSearchPresenter)

            // Hiding and then showing resets any earlier loading state before the new search runs.
            presenter.viewState.hideLoading(); presenter.viewState.showLoading()
        }
    }

    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        if (type != 1) {
            val moneyInputs = target as ProductMoneyInput
            if (moneyInputs.centPrecision.defined) writer.writeObject(
                "centPrecision",
                if (moneyInputs.centPrecision.value != null) com.google.android.gms.internal.measurement.o_2() else null
            )
            if (moneyInputs.highPrecision.defined) writer.writeObject(
                "highPrecision",
                if (moneyInputs.highPrecision.value != null) HighPrecisionMarshaller() else null
            )
        } else {
            val languageAttributes = target as LanguageAttributeHolder
            if (languageAttributes.language.defined) writer.writeString("language", languageAttributes.language.value)
        }
    }

    /**
     * Bridges a Play Services task to a coroutine: an exception resumes with an error, a cancelled
     * task cancels the continuation, and otherwise the result resumes it.
     */
    override fun onComplete(task: Task<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val continuation = target as CancellableContinuation<Any?>
        val e = task.exception
        // The exception is checked before cancellation, so a task with an exception resumes with
        // that error even if it is also cancelled.
        if (e == null) {
            if (task.isCanceled) { continuation.cancel(null) }
            else {
                continuation.resume(task.result)
            }
        } else {
            continuation.resumeWithException(e)
        }
    }
}
