/*
 * Backs the change-email screen with LiveData: the signed-in user's email, a progress flag, a
 * toast text, and one-shot events for each failure kind. The init subscription keeps email current
 * and empties confirmEmailQueue on every user emission. changeEmail checks the format locally,
 * then runs its chain on IO schedulers, where EmailValidationFunction adds the accepted address to
 * confirmEmailQueue. Each public name is the same MutableLiveData as its underscore twin, so both
 * can be written.
 */
package com.dratero.shop.menu.presentation.changeemail

import android.app.Application
import android.content.Context
import android.util.Patterns
import changeemail.LoadingStartConsumer
import com.dratero.shop.R
import com.dratero.shop.core.exceptions.UserAlreadyExistsException
import com.dratero.shop.core.exceptions.WrongEmailOrPasswordException
import util.once.ValueOnce
import androidx.lifecycle.MutableLiveData
import app.di.providers.BaseViewModel
import app.di.providers.ErrorMessageMapper as ErrorHandler
import app.remoteconfig.SchedulerProvider as SchedulersProvider
import util.once.LazyOnce as Event
import navigation.Router
import kotlin.Unit as o_2
import app.repository.AccountRepository as UserInteractor

class ChangeEmailViewModel(
    val userInteractor: UserInteractor,
    val router: Router,
    schedulersProvider: SchedulersProvider,
    errorHandler: ErrorHandler,
    context: Context,
): BaseViewModel(schedulersProvider, errorHandler, context as Application) {

    val _toastMessage = MutableLiveData<String>()
    val toastMessage: MutableLiveData<String> = _toastMessage

    val _progressVisible = MutableLiveData<Boolean>()
    val progressVisible: MutableLiveData<Boolean> = _progressVisible

    val _error = MutableLiveData<Event<o_2>>()
    val error: MutableLiveData<Event<o_2>> = _error

    val _emailValidationError = MutableLiveData<Event<o_2>>()
    val emailValidationError: MutableLiveData<Event<o_2>> = _emailValidationError

    val _showConfirmEmailDialog = MutableLiveData<Event<o_2>>()
    val showConfirmEmailDialog: MutableLiveData<Event<o_2>> = _showConfirmEmailDialog

    val _confirmEmailDialogWasShown = MutableLiveData<Event<o_2>>()
    val confirmEmailDialogWasShown: MutableLiveData<Event<o_2>> = _confirmEmailDialogWasShown

    /**
     * Holds emails accepted by EmailValidationFunction since the last user emission, because init
     * clears it each time.
     */
    val confirmEmailQueue = ArrayList<String>()

    /** The signed-in user's email, shown in the current-email field. */
    val email = MutableLiveData<String>()

    val emailExistsEvent = MutableLiveData<Event<o_2>>()
    val wrongPasswordEvent = MutableLiveData<Event<o_2>>()
    val invalidEmailEvent = MutableLiveData<Event<o_2>>()
    val invalidEmailFormatEvent = MutableLiveData<Event<o_2>>()

    /**
     * Subscribed for the ViewModel's lifetime; an absent user and a null email both post "".
     * postValue is used so the update works from any thread.
     */
    init {
        userInteractor.observeCurrentUser().applyIoSchedulers().launchObservable({
            confirmEmailQueue.clear()
            email.postValue(if (it.isPresent) it.get().email ?: "" else "")
        })
    }

    /**
     * Checks the new email's format, then asks the backend whether it can be used (a used or
     * refused email fails with InvalidEmailException), then changes it on the account with the
     * password (a wrong one fails with WrongEmailOrPasswordException) and stores it, with the new
     * token, on the user. On success the screen closes and hands the new email back under
     * "ChangeEmailResult".
     */
    fun changeEmail(newEmail: String, password: String) {
        // Checked before any network call; for example "name@" fails the pattern and only fires
        // invalidEmailFormatEvent.
        if (!Patterns.EMAIL_ADDRESS.matcher(newEmail).matches()) {
            invalidEmailFormatEvent.value = ValueOnce(o_2)
            return
        }
        // firstOrError takes the user current at that moment; registerUser gets the old email (or
        // "" if none), the new email and the password, and its token is stored with the new email
        // through updateUser.
        userInteractor.checkEmailExists(newEmail)
            .flatMapCompletable(EmailValidationFunction(this, newEmail))
            .andThen(userInteractor.observeCurrentUser().firstOrError())
            .flatMap { user ->
                userInteractor.registerUser(user.get().email.orEmpty(), newEmail, password)
                    .flatMap { token -> userInteractor.updateUser(user.get().copy(email = newEmail, token = token)) }
            }
            .ignoreElement()
            .applyIoSchedulers()
            .doOnSubscribe(LoadingStartConsumer(this))
            .doFinally { _progressVisible.postValue(false) }
            .launch(onCompleted = {
                _toastMessage.value = getApplication<Application>().getString(R.string.email_updated)
                router.back()
                router.sendResult(newEmail, "ChangeEmailResult")
            }, onError = { t ->
                // Each known failure becomes a one-shot event; others go to the general handler.
                when (t) {
                    is UserAlreadyExistsException -> emailExistsEvent.value = ValueOnce(o_2)
                    is WrongEmailOrPasswordException -> wrongPasswordEvent.value = ValueOnce(o_2)
                    is InvalidEmailException -> invalidEmailEvent.value = ValueOnce(o_2)
                    is InvalidEmailFormatException -> invalidEmailFormatEvent.value = ValueOnce(o_2)
                    else -> errorHandler(t)
                }
            })
    }

    /**
     * Thrown by EmailValidationFunction when the backend refuses the address, and mapped to
     * invalidEmailEvent in changeEmail's error branch.
     */
    class InvalidEmailException : IllegalArgumentException()
    class InvalidEmailFormatException : IllegalArgumentException()

}
