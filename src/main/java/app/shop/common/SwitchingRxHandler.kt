/*
 * One RxJava Predicate and Function whose behaviour depends on kind, with target cast to whatever
 * that kind expects. As a predicate, kind 2 matches a favourite-brand event by slug. Other kinds
 * check whether the current language's entry in a map is empty. As a function, kind 3 applies the
 * cart minimum order, and kind 5 turns a show-popup flag into a Completable. Every other kind
 * saves a brand and then emits it.
 */
package app.shop.common

import app.brands3.BrandLoader
import app.dispatch3.BrandInFavourites
import app.optin.OptInPopupChecker
import app.optin.PopupEnqueuer
import app.remoteconfig.RibbonsCache
import cart.CartInteractor
import com.dratero.shop.core.model.local.Brand
import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.TimeUnit

class SwitchingRxHandler(val target: Any, val kind: Int) : Predicate<Any>, Function<Any?, Any?> {
    override fun test(value: Any): Boolean {
        return when (kind) {
            // If kind and target do not match, these casts throw ClassCastException.
            2 -> (value as BrandInFavourites).brandSlug == target as String
            else -> {
                val cache: RibbonsCache = target as RibbonsCache
                // A map with no entry for this language gives false. Only a present but empty
                // inner map gives true.
                val current: Any? = cache.store.language
                (value as Map<*, *>).get(current)?.let { m ->
                    (m as Map<*, *>).isEmpty()
                } ?: false
            }
        }
    }

    override fun apply(t: Any?): Any? {
        when (kind) {
            3 -> {
                target as CartInteractor
                t as Cart
                return target.applyMinimumOrder(t)
            }
            5 -> {
                target as OptInPopupChecker
                val needToShowOptInPopUp: Boolean = t as Boolean
                val result: Completable
                if (needToShowOptInPopUp) {
                    // Wait 30 seconds before checking whether the popup should be shown
                    val single = Completable.timer(30L, TimeUnit.SECONDS).andThen(target.shouldShowOptInPopup())
                    // doOnSuccess passes the check's result to PopupEnqueuer. ignoreElement then
                    // keeps only completion or error.
                    result = single.doOnSuccess(PopupEnqueuer(target)).ignoreElement()
                } else {
                    result = Completable.complete()
                }
                return result
            }

            else -> {
                target as BrandLoader
                val brand: Brand = t as Brand
                val completable3: Completable = target.brandRepository.saveBrand(brand)!!
                // Emits the same brand once the save completes, and fails if the save fails.
                return (completable3.toSingleDefault(brand))
            }
        }
    }
}
