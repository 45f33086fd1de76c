package com.dratero.shop.auth.presentation.signup

import app.di.providers.ErrorMessageMapper
import app.navigation4.ScreenRouter
import app.remoteconfig.LanguageManager
import app.remoteconfig.SchedulerProvider
import app.ui.callbacks2.SignUpWithEmailView
import auth.AuthInteractor
import checkout.form.Country
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.presentation.BasePresenter
import moxy.InjectViewState
import java.time.LocalDate
import java.util.Locale

/**
 * Presenter of the email sign-up form: holds the picked birthday and country and validates each
 * field; ClickAction sends the form through [signUpRepository].
 */
@InjectViewState
class SignUpWithEmailPresenter(
    val router: ScreenRouter,
    val signUpRepository: AuthInteractor,
    val analyticsManager: AnalyticsManager,
    val languageManager: LanguageManager,
    schedulers: SchedulerProvider,
    errorMapper: ErrorMessageMapper,
) : BasePresenter<SignUpWithEmailView>(schedulers, errorMapper) {

    /** The store language's locale, for the birthday picker and the country list. */
    val locale: Lazy<Locale> = lazy { languageManager.getLanguage().locale }

    /** Formats the picked birthday for the store's locale. */
    val passwordValidator: Lazy<Any?> = lazy {
        java.time.format.DateTimeFormatter.ofLocalizedDate(java.time.format.FormatStyle.MEDIUM).withLocale(locale.value)
    }

    /** Null until a birthday is picked; the birthday is optional. */
    var birthday: LocalDate? = null

    /** Null until the password is checked once. */
    var passwordValid: Boolean? = null

    var selectedCountry: Country = Country.values().firstOrNull { it.code == locale.value.country } ?: Country.values().first()

    fun onFirstNameEntered(firstName: String) {
        validateFirstName(firstName)
    }

    fun onLastNameEntered(lastName: String?) {
        validateLastName(lastName)
    }

    fun onPasswordEntered(password: String) {
        validatePassword(password)
    }

    fun validateFirstName(firstName: String): Boolean {
        val name = firstName.trim()
        when {
            name.isEmpty() -> viewState.showFirstNameEmptyError()
            name.length < NAME_MIN_LENGTH -> viewState.showFirstNameTooShortError()
            name.length > NAME_MAX_LENGTH -> viewState.showFirstNameTooLongError()
            else -> {
                viewState.hideFirstNameError()
                return true
            }
        }
        return false
    }

    /** The last name is optional: only a given one is checked. */
    fun validateLastName(lastName: String?): Boolean {
        val name = lastName?.trim().orEmpty()
        when {
            name.isEmpty() -> viewState.hideLastNameError()
            name.length < NAME_MIN_LENGTH -> viewState.showLastNameTooShortError()
            name.length > NAME_MAX_LENGTH -> viewState.showLastNameTooLongError()
            else -> viewState.hideLastNameError()
        }
        return name.isEmpty() || name.length in NAME_MIN_LENGTH..NAME_MAX_LENGTH
    }

    fun validateEmail(email: String): Boolean {
        val trimmedEmail = email.trim()
        when {
            trimmedEmail.isEmpty() -> viewState.showEmailEmptyError()
            !android.util.Patterns.EMAIL_ADDRESS.matcher(trimmedEmail).matches() -> viewState.showEmailInvalidFormatError()
            else -> {
                viewState.hideEmailError()
                return true
            }
        }
        return false
    }

    /** A picked birthday must not lie in the future. */
    fun validateBirthday(date: LocalDate?): Boolean {
        val valid = date == null || !date.isAfter(LocalDate.now())
        if (valid) viewState.hideBirthdayError() else viewState.showBirthdayError()
        return valid
    }

    fun validatePassword(password: String): Boolean {
        val valid = password.isNotBlank()
        if (valid) viewState.hidePasswordError() else viewState.showPasswordError(R.string.password_empty_validation_error)
        passwordValid = valid
        return valid
    }

    private companion object {
        const val NAME_MIN_LENGTH = 2

        /** The same limit as the checkout's name fields. */
        const val NAME_MAX_LENGTH = 25
    }
}
