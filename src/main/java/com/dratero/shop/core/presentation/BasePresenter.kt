package com.dratero.shop.core.presentation

import app.di.providers.ErrorMessageMapper
import app.di.providers.ResultView
import app.di.providers.ThrowableHandler
import com.dratero.shop.R
import com.dratero.shop.core.exceptions.response.UnauthorizedException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import java.io.IOException
import app.log.AppLogger
import moxy.MvpPresenter
import app.remoteconfig.SchedulerProvider

abstract class BasePresenter<View : ResultView>(
    private val schedulersProvider: SchedulerProvider,
    private val errorHandler: ErrorMessageMapper
) : MvpPresenter<View>() {

    /**
     * Created on first use. Every subscription added here is disposed in onDestroy.
     */
    val compositeDisposableLazy = lazy { CompositeDisposable() }

    private val disposables: CompositeDisposable by compositeDisposableLazy

    /**
     * Built on first use rather than during construction, and open so subclasses can supply their
     * own handler.
     */
    open val defaultOnError: (Throwable) -> Unit by lazy { createErrorHandler() }

    /**
     * The error handler behind [defaultOnError]; presenters override it to handle some errors
     * themselves (usually with a [DefaultErrorHandler] subclass).
     */
    open fun createErrorHandler(): (Throwable) -> Unit = ViewErrorHandler()

    fun getErrorHandler(): (Throwable) -> Unit = defaultOnError

    /**
     * Subscribe on completable with default callbacks without adding the disposable to
     * [disposables]
     */
    fun subscribeCompletableDefault(completable: Completable): Disposable {
        val onComplete: () -> Unit = {}

        val onError = defaultOnError

        // Not tracked, so this subscription outlives onDestroy unless the caller disposes the
        // returned Disposable.
        return completable.subscribe({ onComplete() }, onError)
    }

    fun subscribeCompletable(
        completable: Completable,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ): Disposable {
        val subscribe = completable.subscribe(
            { onSuccess() }, onError
        )
        // Tracked, so onDestroy cancels it and its callbacks stop reaching the view.
        disposables.add(subscribe)
        return subscribe
    }

    fun <T : Any> subscribeSingle(
        single: Single<T>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit
    ): Disposable {
        val subscribe = single.subscribe(onSuccess, onError)
        disposables.add(subscribe)
        return subscribe
    }

    /**
     * Work runs on the io scheduler and results arrive on main. Errors are logged and then still
     * passed on to the subscriber's onError.
     */
    fun applySchedulersCompletable(completable: Completable): Completable {
        return completable
            .subscribeOn(schedulersProvider.getIoScheduler())
            .observeOn(schedulersProvider.getMainScheduler())
            .doOnError { error -> AppLogger.d(error) }
    }

    fun <T : Any> applySchedulersSingle(single: Single<T>): Single<T> {
        return single
            .subscribeOn(schedulersProvider.getIoScheduler())
            .observeOn(schedulersProvider.getMainScheduler())
            .doOnError { error -> AppLogger.d(error) }
    }

    fun <T : Any> applySchedulersMaybe(maybe: Maybe<T>): Maybe<T> {
        return maybe
            .subscribeOn(schedulersProvider.getIoScheduler())
            .observeOn(schedulersProvider.getMainScheduler())
            .doOnError { error -> AppLogger.d(error) }
    }

    fun <T : Any> applySchedulersObservable(
        observable: Observable<T>,
        delayError: Boolean
    ): Observable<T> {
        return observable
            .subscribeOn(schedulersProvider.getIoScheduler())
            .observeOn(schedulersProvider.getMainScheduler(), delayError)
            .doOnError { error -> AppLogger.d(error) }
    }

    /**
     * The scheduler helpers under the names that the presenters call: applySchedulers for each
     * stream type, and schedule* beside it.
     */
    fun applySchedulers(completable: Completable): Completable = applySchedulersCompletable(completable)

    fun <T : Any> applySchedulers(single: Single<T>): Single<T> = applySchedulersSingle(single)

    fun <T : Any> applySchedulers(maybe: Maybe<T>): Maybe<T> = applySchedulersMaybe(maybe)

    fun <T> applySchedulers(observable: Observable<T>, deliverFirst: Boolean = false): Observable<T> =
        observable
            .subscribeOn(schedulersProvider.getIoScheduler())
            .observeOn(schedulersProvider.getMainScheduler(), deliverFirst)
            .doOnError { error -> AppLogger.d(error) }

    fun scheduleCompletable(completable: Completable): Completable = applySchedulersCompletable(completable)

    fun <T : Any> scheduleSingle(single: Single<T>): Single<T> = applySchedulersSingle(single)

    fun <T : Any> scheduleMaybe(maybe: Maybe<T>): Maybe<T> = applySchedulersMaybe(maybe)

    fun <T : Any> scheduleObservable(observable: Observable<T>, delayError: Boolean): Observable<T> =
        applySchedulersObservable(observable, delayError)

    /**
     * The subscribe helpers with the default error handler, as the presenters call them with
     * onSuccess alone (often as a trailing lambda); each disposable is added to [disposables].
     */
    fun subscribeCompletable(completable: Completable, onSuccess: () -> Unit = {}): Disposable =
        subscribeCompletable(completable, onSuccess, defaultOnError)

    fun <T : Any> subscribeSingle(single: Single<T>, onSuccess: (T) -> Unit = {}): Disposable =
        subscribeSingle(single, onSuccess, defaultOnError)

    fun <T> subscribeObservable(observable: Observable<T>, onNext: (T) -> Unit = {}): Disposable {
        val disposable = observable.subscribe(onNext, defaultOnError)
        disposables.add(disposable)
        return disposable
    }

    /** Only the present values of the stream, unwrapped. */
    fun <T : Any> mapOptional(observable: Observable<java.util.Optional<T>>): Observable<T> =
        observable.filter { it.isPresent }.map { it.get() }

    fun <T : Any> subscribeOnEvents(observable: Observable<T>, onNext: (T) -> Unit): Disposable =
        subscribeObservable(observable, onNext)

    fun <T : Any> subscribeMaybe(
        maybe: Maybe<T>,
        onSuccess: (T) -> Unit = {},
        onError: (Throwable) -> Unit = defaultOnError
    ): Disposable {
        val subscribe = maybe.subscribe(onSuccess, onError)
        disposables.add(subscribe)
        return subscribe
    }

    fun applyCompletableSchedulers(completable: Completable): Completable = applySchedulersCompletable(completable)

    /** The scheduler helpers under the withSchedulers name that click handlers and presenters call. */
    fun withSchedulers(completable: Completable): Completable = applySchedulersCompletable(completable)

    fun <T : Any> withSchedulers(single: Single<T>): Single<T> = applySchedulersSingle(single)

    fun <T : Any> withSchedulers(maybe: Maybe<T>): Maybe<T> = applySchedulersMaybe(maybe)

    fun <T : Any> withSchedulers(observable: Observable<T>): Observable<T> = applySchedulersObservable(observable, false)

    /** Errors go to [defaultOnError] and the completable then completes, so callers see no error. */
    fun withErrorHandling(completable: Completable): Completable =
        applySchedulersCompletable(completable).doOnError { defaultOnError(it) }.onErrorComplete()

    /** Subscribes with the default error handler; the disposable is added to [disposables]. */
    fun execute(completable: Completable): Disposable = subscribeCompletable(completable)

    fun execute(completable: Completable, onError: (Throwable) -> Unit): Disposable =
        subscribeCompletable(completable, {}, onError)

    /** The subscribe helpers under the short name that presenters and handlers call. */
    fun subscribe(
        completable: Completable,
        onComplete: () -> Unit = {},
        onError: (Throwable) -> Unit = defaultOnError
    ): Disposable = subscribeCompletable(completable, onComplete, onError)

    fun <T : Any> subscribe(
        single: Single<T>,
        onSuccess: (T) -> Unit = {},
        onError: (Throwable) -> Unit = defaultOnError
    ): Disposable = subscribeSingle(single, onSuccess, onError)

    /**
     * The same helpers in receiver form, as presenters call them on the stream itself. The
     * withLoading forms apply the schedulers; callers show and hide their progress around them.
     */
    fun <T> Observable<T>.observeOnMain(delayError: Boolean): Observable<T> =
        observeOn(schedulersProvider.getMainScheduler(), delayError)

    fun Completable.observeOnMainCompletable(): Completable = observeOn(schedulersProvider.getMainScheduler())

    fun Completable.observeCompletableOnMain(): Completable = observeOnMainCompletable()

    fun <T> Observable<T>.withLoading(delayError: Boolean): Observable<T> = applySchedulers(this, delayError)

    fun <T> applyObservableSchedulers(observable: Observable<T>, delayError: Boolean): Observable<T> = applySchedulers(observable, delayError)

    fun <T : Any> Single<T>.withLoading(): Single<T> = applySchedulersSingle(this)

    fun Completable.withCompletableLoading(): Completable = applySchedulersCompletable(this)

    fun <T : Any> Single<T>.applySingleSchedulers(): Single<T> = applySchedulersSingle(this)

    fun <T : Any> Single<T>.applyDefaults(): Single<T> = applySchedulersSingle(this)

    fun <T : Any> Single<T>.toBaseSingle(): Single<T> = applySchedulersSingle(this)

    fun <T : Any> Single<T>.subscribeTo(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
        this@BasePresenter.subscribeSingle(this, onSuccess, onError)

    open fun errorHandler(): (Throwable) -> Unit = defaultOnError

    fun <T : Any> Single<T>.delayToLoadingError(): Single<T> = applySchedulersSingle(this)

    /** The stream with the io/main schedulers, or as it is when [applySchedulers] is false. */
    fun <T : Any> Single<T>.observe(applySchedulers: Boolean = true): Single<T> =
        if (applySchedulers) applySchedulersSingle(this) else this

    fun <T> Observable<T>.withProgress(delayError: Boolean): Observable<T> = applySchedulers(this, delayError)

    fun <T : Any> Single<T>.computeByDefaultSchedulers(): Single<T> = applySchedulersSingle(this)

    fun <T : Any> Single<T>.subscribeWithDefaultErrors(onSuccess: (T) -> Unit): Disposable =
        this@BasePresenter.subscribeSingle(this, onSuccess)

    fun <T> Observable<T>.observeOnMainThreadSafely(delayError: Boolean): Observable<T> = observeOnMain(delayError)

    fun <T> Observable<T>.subscribeSafely(onNext: (T) -> Unit): Disposable =
        this@BasePresenter.subscribeObservable(this, onNext)

    @JvmName("applyCompletableSchedulersReceiver")
    fun Completable.applyCompletableSchedulers(): Completable = applySchedulersCompletable(this)

    fun <T : Any> Single<T>.subscribeAsState(onSuccess: (T) -> Unit): Disposable =
        this@BasePresenter.subscribeSingle(this, onSuccess)

    fun <T> Observable<T>.subscribeItems(): Disposable = this@BasePresenter.subscribeObservable(this)

    @JvmName("subscribeObservableReceiver")
    fun <T> Observable<T>.subscribeObservable(onNext: (T) -> Unit = {}): Disposable =
        this@BasePresenter.subscribeObservable(this, onNext)

    @JvmName("subscribeSingleReceiver")
    fun <T : Any> Single<T>.subscribeSingle(onSuccess: (T) -> Unit = {}): Disposable =
        this@BasePresenter.subscribeSingle(this, onSuccess)

    @JvmName("subscribeCompletableReceiver")
    fun Completable.subscribeCompletable(onComplete: () -> Unit = {}): Disposable =
        this@BasePresenter.subscribeCompletable(this, onComplete)

    @JvmName("subscribeCompletableWithDefaultsReceiver")
    fun Completable.subscribeCompletableWithDefaults(
        onComplete: () -> Unit = {},
        errorConsumer: (Throwable) -> Unit = defaultOnError
    ): Disposable = this@BasePresenter.subscribeCompletable(this, onComplete, errorConsumer)

    fun Completable.subscribeCompletable(action: Action): Disposable =
        this@BasePresenter.subscribeCompletable(this) { action.run() }

    /**
     * Subscribe on observable with the default error handler and add the disposable to
     * [disposables]
     */
    fun <T : Any> subscribeObservableWithDefaults(
        observable: Observable<T>,
        onNext: (T) -> Unit = {}
    ): Disposable {
        val onError: (Throwable) -> Unit = defaultOnError
        val onComplete: () -> Unit = {}

        val disposable = observable
            .subscribe(onNext, onError, onComplete)

        disposables.add(disposable)

        return disposable
    }

    /**
     * Subscribe on single with the default error handler and add the disposable to
     * [disposables]
     */
    fun <T : Any> subscribeSingleWithDefaults(
        single: Single<T>,
        onSuccess: (T) -> Unit = {}
    ): Disposable {
        val onError: (Throwable) -> Unit = defaultOnError

        return subscribeSingle(single, onSuccess, onError)
    }

    /**
     * Subscribe on single with provided onError and onSuccess without adding the disposable to
     * [disposables]
     */
    fun <T : Any> subscribeSingleStatic(
        single: Single<T>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit
    ): Disposable {

        return single.subscribe(onSuccess, onError)
    }

    /**
     * Subscribe on maybe with the default error handler and add the disposable to
     * [disposables]
     */
    fun <T : Any> subscribeMaybeWithDefaults(
        maybe: Maybe<T>,
        onSuccess: (T) -> Unit = {}
    ) {
        val onError: (Throwable) -> Unit = defaultOnError

        // Returns no Disposable, so only onDestroy can cancel this subscription.
        disposables.add(maybe.subscribe(onSuccess, onError))
    }

    /**
     * Subscribe on single with default callbacks without adding the disposable to
     * [disposables]
     */
    fun <T : Any> subscribeSingleDefaults(
        single: Single<T>,
        onSuccess: (T) -> Unit = {},
        onError: (Throwable) -> Unit = defaultOnError
    ) {
        // The Disposable is dropped and never tracked, so this subscription cannot be cancelled
        // and keeps running after onDestroy.
        subscribeSingleStatic(single, onSuccess, onError)
    }

    /**
     * Subscribe on completable with default callbacks and add the disposable to
     * [disposables]
     */
    fun subscribeCompletableWithDefaults(
        completable: Completable,
        onSuccess: () -> Unit = {},
        onError: (Throwable) -> Unit = defaultOnError
    ): Disposable {
        return subscribeCompletable(completable, onSuccess, onError)
    }

    /**
     * The static forms that decompiled callers use (`BasePresenter.subscribe(presenter, ...)`): a
     * null callback falls back to the default; [mask] is the default-argument mask those calls pass.
     */
    companion object {

        @JvmStatic
        fun subscribe(presenter: BasePresenter<*>, completable: Completable): Disposable =
            presenter.subscribeCompletable(completable)

        @JvmStatic
        fun execute(
            presenter: BasePresenter<*>,
            completable: Completable,
            onComplete: (() -> Unit)?,
            onError: ((Throwable) -> Unit)?,
            mask: Int
        ): Disposable = presenter.subscribeCompletable(
            completable,
            onComplete ?: {},
            onError ?: presenter.defaultOnError
        )

        @JvmStatic
        fun execute(presenter: BasePresenter<*>, completable: Completable, onComplete: (() -> Unit)?, mask: Int): Disposable =
            execute(presenter, completable, onComplete, null, mask)

        @JvmStatic
        fun <T : Any> execute(presenter: BasePresenter<*>, single: Single<T>, onSuccess: ((T) -> Unit)?, mask: Int): Disposable =
            subscribeSingle(presenter, single, onSuccess, mask)

        @JvmStatic
        fun <T : Any> subscribeSingle(
            presenter: BasePresenter<*>,
            single: Single<T>,
            onSuccess: ((T) -> Unit)?,
            mask: Int
        ): Disposable = presenter.subscribeSingle(single, onSuccess ?: {}, presenter.defaultOnError)
    }

    override fun onDestroy() {
        // Only tracked subscriptions stop here. Untracked ones from the Static and Default helpers
        // keep running.
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * The default handling as a class that presenters extend: a subclass overrides onError or
     * handleError (both names are in use) and hands the rest to super.
     */
    open inner class DefaultErrorHandler : ViewErrorHandler() {
        open fun handleError(error: Throwable) = super.onError(error)

        override fun onError(error: Throwable) = handleError(error)
    }

    open inner class ViewErrorHandler : ThrowableHandler() {

        override fun onError(error: Throwable) {
            // An IOException shows the network toast without consulting errorHandler. Any other
            // error lets errorHandler pick the message resource.
            when (error) {
                is IOException -> viewState.showToastRes(R.string.network_error)

                is UnauthorizedException -> {
                    viewState.showToastRes(R.string.unauthorized_error)
                    // The empty callback drops any message the mapper picks, so the unauthorized
                    // toast is the only one shown.
                    errorHandler.handleError({}, error)
                }

                else -> this@BasePresenter.errorHandler
                    .handleError({ message -> viewState.showToast(message.orEmpty()) }, error)
            }
        }
    }
}
