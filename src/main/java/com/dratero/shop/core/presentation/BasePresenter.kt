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
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Built on first use rather than during construction, and open so subclasses can supply their
     * own handler.
     */
    open val defaultOnError: (Throwable) -> Unit by lazy { ViewErrorHandler() }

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

    override fun onDestroy() {
        // Only tracked subscriptions stop here. Untracked ones from the Static and Default helpers
        // keep running.
        disposables.dispose()
        super.onDestroy()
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
