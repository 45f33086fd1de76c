/*
 * Presenter for the error screen; it adds nothing to BasePresenter and only passes the scheduler
 * provider and error message mapper up.
 */
package com.dratero.shop.error.presentation

import app.di.providers.ErrorMessageMapper
import app.remoteconfig.SchedulerProvider
import com.dratero.shop.core.presentation.BasePresenter
import moxy.InjectViewState
import mvp.SingleStrategyView

@InjectViewState
class ErrorPresenter(
    schedulerProvider: SchedulerProvider,
    errorMessageMapper: ErrorMessageMapper,
) : BasePresenter<SingleStrategyView>(schedulerProvider, errorMessageMapper)
