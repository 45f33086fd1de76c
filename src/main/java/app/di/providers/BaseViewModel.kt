/*
 * Base for view models that run Rx work. Helpers move streams onto io and deliver them on ui, and
 * the launch helpers add their subscriptions to one CompositeDisposable, which onCleared disposes.
 * Errors go to errorHandler by default, a ViewModelErrorObserver that turns network and
 * unauthorized errors into messages on state. Any other error goes to the ErrorMessageMapper.
 * Callers usually apply schedule or applyIoSchedulers first, so errors and results reach the
 * handlers on the ui thread.
 */
package app.di.providers

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import callbacks.MessageLambda
import com.dratero.shop.R
import com.dratero.shop.core.exceptions.response.UnauthorizedException
import app.remoteconfig.SchedulerProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.dispatch3.ErrorMessage
import util.once.LazyOnce
import util.once.ValueOnce
import timber.log.Timber
import java.io.IOException

abstract class BaseViewModel(
    private val schedulersProvider: SchedulerProvider,
    errorHandler: ErrorMessageMapper,
    application: Application,
) : AndroidViewModel(application) {

    private val errorMessageMapper: ErrorMessageMapper = errorHandler

    /**
     * Created on first use. After onCleared disposes it, CompositeDisposable disposes any
     * subscription added later right away.
     */
    protected val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    private val _state = MutableLiveData<LazyOnce<ErrorMessage>>()

    val state: LiveData<LazyOnce<ErrorMessage>> = _state

    /**
     * Open so subclasses can supply another handler; lazy because the inner observer needs the
     * finished instance. Default onError arguments read it at each call.
     */
    open val errorHandler: (Throwable) -> Unit by lazy { ViewModelErrorObserver() }

    fun Completable.launch(
        onCompleted: () -> Unit = {},
        onError: (Throwable) -> Unit = errorHandler,
    ): Disposable {
        val disposable = subscribe(onCompleted, onError)
        disposables.add(disposable)
        return disposable
    }

    fun <T : Any> Observable<T>.launchObservable(
        onNext: (T) -> Unit = {},
        onError: (Throwable) -> Unit = errorHandler,
        onCompleted: () -> Unit = {},
    ): Disposable {
        val disposable = subscribe(onNext, onError, onCompleted)
        disposables.add(disposable)
        return disposable
    }

    /**
     * Same as launch for Single, except no Disposable is returned, so the caller cannot cancel it
     * alone.
     */
    fun <T : Any> Single<T>.launchSingle(
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit = errorHandler,
    ) {
        val disposable = subscribe(onSuccess, onError)
        disposables.add(disposable)
    }

    // Not added to the view model's disposables, so it is not disposed in onCleared
    fun Completable.launchSilently(
        onCompleted: () -> Unit = {},
        onError: (Throwable) -> Unit = errorHandler,
    ): Disposable = subscribe(onCompleted, onError)

    /**
     * Errors are logged at debug level and still reach the subscriber's onError.
     */
    fun <T : Any> Observable<T>.applyIoSchedulers(): Observable<T> =
        compose { upstream ->
            upstream
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .doOnError { error -> Timber.d(error) }
        }

    fun Completable.applyIoSchedulers(): Completable =
        compose { upstream ->
            upstream
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .doOnError { error -> Timber.d(error) }
        }

    fun <T : Any> Single<T>.applyIoSchedulers(): Single<T> =
        compose { upstream ->
            upstream
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .doOnError { error -> Timber.d(error) }
        }

    /** Runs the work on io and delivers its result on ui, as applyIoSchedulers does. */
    fun <T : Any> schedule(single: Single<T>): Single<T> = single.applyIoSchedulers()

    fun schedule(completable: Completable): Completable = completable.applyIoSchedulers()

    fun <T : Any> schedule(observable: Observable<T>): Observable<T> = observable.applyIoSchedulers()

    /**
     * Built inline because no Maybe applyIoSchedulers extension exists here; it uses the same io,
     * ui and logging order.
     */
    fun <T : Any> schedule(maybe: Maybe<T>): Maybe<T> =
        maybe.subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
            .doOnError { error -> Timber.d(error) }

    /** Subscribes with errors going to [errorHandler]; disposed in onCleared. */
    fun launch(completable: Completable): Disposable = completable.launch()

    /**
     * Returns the Disposable, unlike launchSingle, while still adding it to disposables.
     */
    fun <T : Any> launch(single: Single<T>, onSuccess: (T) -> Unit): Disposable {
        val disposable = single.subscribe(onSuccess, errorHandler)
        disposables.add(disposable)
        return disposable
    }

    /** Subscribes and drops any error; disposed in onCleared. */
    fun launchQuietly(completable: Completable): Disposable = completable.launch(onError = {})

    /** Hands each item to [onNext], errors to [errorHandler]; disposed in onCleared. */
    fun <T : Any> observe(observable: Observable<T>, onNext: (T) -> Unit): Disposable =
        observable.launchObservable(onNext)

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * LiveData's value setter must run on the main thread, so showError relies on errors arriving
     * there, as they do after applyIoSchedulers.
     */
    fun showError(message: Int) {
        _state.value = ValueOnce(ErrorMessage.ResourceError(message))
    }

    fun showError(message: String) {
        _state.value = ValueOnce(ErrorMessage.StringError(message))
    }

    open inner class ViewModelErrorObserver : ThrowableHandler() {
        /**
         * IOException shows the network message only. UnauthorizedException shows its message and
         * also goes to the mapper with a no-op lambda. Any other error goes only to the mapper,
         * with MessageLambda as its callback.
         */
        override fun onError(error: Throwable) {
            when (error) {
                is IOException -> showError(R.string.network_error)
                is UnauthorizedException -> {
                    showError(R.string.unauthorized_error)
                    errorMessageMapper.handleError({ }, error)
                }
                else -> errorMessageMapper.handleError(MessageLambda(this@BaseViewModel, 1), error)
            }
        }
    }
}
