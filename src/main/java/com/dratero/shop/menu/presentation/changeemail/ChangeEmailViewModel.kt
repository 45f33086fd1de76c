package com.dratero.shop.menu.presentation.changeemail

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData as u_2
import app.di.providers.BaseViewModel
import app.di.providers.ErrorMessageMapper as ErrorHandler
import app.remoteconfig.SchedulerProvider as SchedulersProvider
import util.once.LazyOnce as Event
import navigation.Router
import kotlin.Unit as o_2
import app.repository.AccountRepository as UserInteractor

/**
 * context is cast to Application; passing an Activity context throws ClassCastException.
 */
class ChangeEmailViewModel(
    val userInteractor: UserInteractor,
    val router: Router,
    schedulersProvider: SchedulersProvider,
    errorHandler: ErrorHandler,
    context: Context,
): BaseViewModel(schedulersProvider, errorHandler, context as Application) {

    val _toastMessage = u_2<String>()
    val toastMessage: u_2<String> = _toastMessage

    val _progressVisible = u_2<Boolean>()
    val progressVisible: u_2<Boolean> = _progressVisible

    /**
     * Event wrappers let a one-shot signal be handled once after reconfiguration.
     */
    val _error = u_2<Event<o_2>>()
    val error: u_2<Event<o_2>> = _error

    val _emailValidationError = u_2<Event<o_2>>()
    val emailValidationError: u_2<Event<o_2>> = _emailValidationError

    val _showConfirmEmailDialog = u_2<Event<o_2>>()
    val showConfirmEmailDialog: u_2<Event<o_2>> = _showConfirmEmailDialog

    val _confirmEmailDialogWasShown = u_2<Event<o_2>>()
    val confirmEmailDialogWasShown: u_2<Event<o_2>> = _confirmEmailDialogWasShown

    /**
     * Emails waiting for the confirm dialog; filled by EmailValidationFunction.
     */
    val confirmEmailQueue = ArrayList<String>()

    init {
        // Each user emission clears the queue, dropping emails that are still pending.
        userInteractor.observeCurrentUser().applyIoSchedulers().launchObservable({
            confirmEmailQueue.clear()
        })
    }

    /**
     * Thrown when validation reports the email as invalid.
     */
    class InvalidEmailException : IllegalArgumentException()
    class InvalidEmailFormatException : IllegalArgumentException()

}
