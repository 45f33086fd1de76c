/*
 * Combines several unrelated callbacks in one object, each casting the untyped target to the type
 * it needs. Only accept reads kind; apply, write, onEvent and logAtLevel use the target regardless
 * of it, so a target of the wrong type fails with a ClassCastException when that method runs.
 */
package app.rx.handlers

import android.os.Bundle
import android.text.TextUtils

import com.google.android.gms.internal.measurement.ae_2
import com.dratero.shop.cart.presentation.cart.CartPresenter
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter
import com.dratero.shop.favourites.presentation.tab.base.BaseFavouriteTabPresenter
import com.dratero.shop.search.presentation.textsearch.TextSearchPresenter

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

import java.io.IOException

import app.shop.ErrorMapper
import app.graphql.FieldMarshaller
import app.graphql.FieldWriter
import app.inputs.AddressInput
import app.loading.LoadState
import app.logging.LoggerSource
import app.measurement.EventRecorder
import app.measurement.LogEventTask
import app.measurement.LogLevelMapping
import app.measurement.LogWriter
import app.measurement.MeasurementComponent
import app.measurement.MeasurementCore
import app.measurement.MeasurementEventListener
import app.search.SearchResponse

/**
 * Multi-purpose callback; [kind] selects which handler in [accept] is active.
 */
class CallbackAdapter(val target: Any, val kind: Int) :
    Consumer<Any?>, FieldMarshaller,
    Function<Any?, Any?>, MeasurementEventListener {

    /**
     * Picks the log writer for the level and flags, then logs the message with up to three arguments.
     */
    fun logAtLevel(level: ae_2, message: String?, args: List<Any?>, fromService: Boolean, monitored: Boolean) {
        // Requires a measurement component target, used as the logger source for every writer
        // below.
        val source: LoggerSource = target as MeasurementComponent
        // The switch map turns the level's ordinal into a case; cases 2 and 3 pick the service
        // writer when fromService is set, otherwise the unmonitored one when monitored is false,
        // otherwise the plain one. Unmapped levels log at debug.
        val writer: LogWriter = when (LogLevelMapping.`$SwitchMap$com$google$android$gms$internal$measurement$ae_2`[level.ordinal]) {
            1 -> source.logger().verbose
            2 -> if (fromService) {
                source.logger().serviceError
            } else if (!monitored) {
                source.logger().unmonitoredError
            } else {
                source.logger().error
            }
            3 -> if (fromService) {
                source.logger().serviceWarning
            } else if (!monitored) {
                source.logger().unmonitoredWarning
            } else {
                source.logger().warning
            }
            4 -> source.logger().info
            else -> source.logger().debug
        }
        // One to three arguments are passed by position, with the message first in the
        // three-argument call. An empty list or more than three items logs only the message,
        // dropping the arguments.
        when (args.size) {
            1 -> writer.logOneArg(args[0], message)
            2 -> writer.logTwoArgs(args[0], args[1], message)
            3 -> writer.logThreeArgs(message, args[0], args[1], args[2])
            else -> writer.log(message)
        }
    }

    override fun accept(any: Any?) {
        // Kind 0 shows search results, 4 shows the cart loader, 5 reacts to a load state, and any
        // other kind, 1 to 3 included, shows the checkout loader.
        when (kind) {
            0 -> {
                val (products, pagination) = any as SearchResponse
                val presenter = target as TextSearchPresenter
                presenter.products = products
                presenter.pagination = pagination
                presenter.showProducts()
            }

            4 -> {
                any as Disposable
                val cartPresenter = target as CartPresenter
                cartPresenter.viewState.showCartLoading()
            }

            5 -> {
                any as LoadState
                val abstractFavouriteTabPresenter = target as BaseFavouriteTabPresenter
                // Any state other than InProgress reloads the last request once and disposes
                // stateDisposable when it is set.
                if (any != LoadState.InProgress) {
                    abstractFavouriteTabPresenter.reload(abstractFavouriteTabPresenter.lastRequest)
                    abstractFavouriteTabPresenter.stateDisposable?.dispose()
                }
            }

            else -> {
                any as Disposable
                val checkoutUserInfoPresenter = target as CheckoutUserInfoPresenter
                checkoutUserInfoPresenter.viewState.showLoading()
            }
        }
    }

    /**
     * The input must be a Throwable and the target an ErrorMapper, and handleError's result is
     * returned.
     */
    override fun apply(any: Any?): Any? {
        any as Throwable
        return ErrorMapper.handleError(target as ErrorMapper, any)
    }

    @Throws(IOException::class)
    override fun write(writer: FieldWriter) {
        val address = target as AddressInput
        writer.writeString("country", address.country)
        writer.writeString("postalCode", address.postalCode)
        val streetName = address.streetName
        if (streetName.defined) {
            writer.writeString("streetName", streetName.value as String?)
        }
        val streetNumber = address.streetNumber
        if (streetNumber.defined) {
            writer.writeString("streetNumber", streetNumber.value as String?)
        }
        val additionalStreetInfo = address.additionalStreetInfo
        if (additionalStreetInfo.defined) {
            writer.writeString("additionalStreetInfo", additionalStreetInfo.value as String?)
        }
        val city = address.city
        if (city.defined) {
            writer.writeString("city", city.value as String?)
        }
        val state = address.state
        if (state.defined) {
            writer.writeString("state", state.value as String?)
        }
    }

    override fun onEvent(appId: String?, name: String?, params: Bundle?) {
        val appMeasurementManager = target as EventRecorder
        // A null or empty app id schedules nothing; the error is logged only when the recorder has
        // a core, after checkInitialized on its logger.
        if (TextUtils.isEmpty(appId)) {
            val core = appMeasurementManager.core
            if (core != null) {
                val logger = core.logger
                MeasurementCore.checkInitialized(logger)
                logger.error.logOneArg(name, "AppId not known when logging event")
            }
            return
        }
        // Otherwise a task holding this adapter and the original arguments is posted to the
        // recorder's scheduler.
        appMeasurementManager.scheduler().post(LogEventTask(this, appId, name, params))
    }
}
