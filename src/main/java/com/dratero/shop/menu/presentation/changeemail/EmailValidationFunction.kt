/*
 * Turns the backend's answer on a new email into a Completable: true records the email in the view
 * model's confirmEmailQueue and completes, false fails with InvalidEmailException, so changeEmail
 * skips registration and fires invalidEmailEvent.
 */
package com.dratero.shop.menu.presentation.changeemail

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

class EmailValidationFunction(
    val viewModel: ChangeEmailViewModel,
    val email: String
): Function<Boolean, Completable> {

    override fun apply(isEmailValid: Boolean): Completable = if (isEmailValid) {
        viewModel.confirmEmailQueue.add(email)
        Completable.complete()
    } else {
        Completable.error(ChangeEmailViewModel.InvalidEmailException())
    }

}
