/*
 * Packs three unrelated actions into one Function1, so a single class can be passed wherever a
 * one-argument function is expected. The meaning of the argument, of first and of second depends
 * on mode, and each is cast to match. Only mode 0 returns a value; the other modes return Unit.
 */
package app.dao

import android.app.Activity
import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateInfo
import app.home2.ProductVariantData
import app.startup.AppUpdateInteractor
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.favourites.presentation.tab.product.FavouriteProductsFragment
import favourites.FavouriteProductItem
import logging.AppLogger
import androidx.sqlite.SQLiteConnection
import java.lang.ref.WeakReference

/**
 * Shared function body; [mode] selects the action: 0 inserts a cart, 1 adds a favourite
 * product variant to the cart, anything else starts an app update flow.
 */
class MultiModeFunction(
    private val mode: Int,
    private val first: Any,
    private val second: Any
) : Function1<Any?, Any?> {

    /**
     * Nothing checks the types before casting, so a mode paired with the wrong objects throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (mode) {
        // Here p1 is the connection that performBlocking passes in from CartDaoImpl.insert, and
        // the returned row id is what insert converts to Long.
        0 -> (first as CartDaoImpl).insertOrReplaceAdapter.insertAndReturnId(p1 as SQLiteConnection, second as Cart)
        1 -> {
            val presenter = (first as FavouriteProductsFragment).presenter
            presenter.addVariantToCart(p1 as ProductVariantData, second as FavouriteProductItem)
            Unit
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            val weakRef = first as WeakReference<Activity>
            val interactor = second as AppUpdateInteractor
            val updateInfo = p1 as AppUpdateInfo
            try {
                weakRef.get()?.let { activity ->
                    interactor.appUpdateManager.startUpdateFlowForResult(updateInfo, 1, activity, AppUpdateInteractor.UPDATE_REQUEST_CODE)
                }
            } catch (e: IntentSender.SendIntentException) {
                // A failure to launch the update intent is logged and not rethrown, so the call
                // still returns Unit.
                AppLogger.error(e)
            }
            Unit
        }
    }
}
