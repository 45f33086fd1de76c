package app.ui.callbacks2

import android.view.View
import app.filters.FilterAdapter
import app.rx.BrandUserConsumer
import app.util.KeyboardUtils
import auth.SignUpConsumer
import com.dratero.shop.auth.presentation.signup.SignUpWithEmailFragment
import com.dratero.shop.core.analytics.AnalyticsEvent
import app.session.AboutUsLoader
import app.brandsearch.CompositeHandler
import dp.BirthDateFormat
import app.auth.databinding.SignUpWithEmailBinding

class ClickAction(
    val type: Int,
    val target: Any,
    val argument: Any,
) : View.OnClickListener {

    /**
     * Type 0 submits the sign-up form; any other type toggles the selection of a filter item.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val fragment = (target as SignUpWithEmailFragment)
                val binding = (argument as SignUpWithEmailBinding)
                (fragment).activity?.let { KeyboardUtils.hideKeyboard(it) }
                val presenter = (fragment).presenter
                // Last name is optional, so blank text becomes null. The other fields fall back to
                // empty strings and are validated as such.
                val firstName = binding.firstNameField.text?.toString().orEmpty()
                val lastName = binding.lastNameField.text?.toString()?.takeUnless {
                    it.isBlank()
                }
                val email = binding.emailField.text?.toString().orEmpty()
                val password = binding.passwordField.text?.toString().orEmpty()
                val birthDate = presenter.birthday
                // Every field is validated so that all errors are shown at once.
                val isValid = presenter.validateFirstName(firstName) and
                        presenter.validateLastName(lastName) and
                        presenter.validateEmail(email) and
                        presenter.validateBirthday(birthDate) and
                        presenter.validatePassword(password)
                if (isValid) {
                    // A null birthday is sent as null rather than formatted.
                    val birthDateString = birthDate?.let {
                        BirthDateFormat.formatter.format(it)
                    }
                    val repository = presenter.signUpRepository
                    // Trimming happens after validation, so the validators see the untrimmed text.
                    val formattedFirstName = firstName.trim()
                    val formattedLastName = lastName?.trim()
                    val formattedEmail = email.trim()
                    val formattedPassword = password.trim()
                    // Tracked before the request is subscribed, so every valid submission counts
                    // whether or not sign-up succeeds.
                    repository.analyticsHelper.trackEvent(AnalyticsEvent.SignUpFormSubmitted)
                    val signUp = repository.authRepository.signUp(
                        formattedFirstName,
                        formattedLastName,
                        birthDateString,
                        formattedEmail,
                        formattedPassword
                    )
                        .doOnSuccess(SignUpConsumer(repository, formattedEmail, formattedLastName, formattedFirstName))
                        .flatMap(AboutUsLoader(repository))
                        .k(repository.schedulersProvider.io())
                        .doOnSuccess(BrandUserConsumer(repository, 2))
                        .ignoreElement()
                    // The complete action runs after the chain terminates, on success or error,
                    // and errors go to the sign-up error handler.
                    val completable = presenter.applySchedulersCompletable(signUp)
                        .k(CompositeHandler(presenter, 1))
                        .doAfterTerminate(ViewStateCompleteAction(presenter))
                    with(presenter) {
                        completable.subscribeCompletableWithDefaults(
                            errorConsumer = SignUpWithEmailErrorHandler(presenter)
                        )
                    }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val holder = (target as FilterAdapter.FilterItemHolder<Any>)
                val adapter = (holder).adapter
                val checkModel = (adapter).checkMode
                val allItems = adapter.items
                val selectedItems = adapter.selectedItems
                // checkMode allows several selections, with the newest first. showDivider allows
                // at most one, and clicking it again clears it. Otherwise the single selection is
                // replaced but never cleared, and nothing happens while the selection is empty.
                if (checkModel) {
                    if (selectedItems.contains(argument)) {
                        selectedItems.remove(argument)
                        holder.onItemToggled(argument, false)
                    } else {
                        selectedItems.add(0, argument)
                        holder.onItemToggled(argument, true)
                    }
                } else if (adapter.showDivider) {
                    if (selectedItems.contains(argument)) {
                        selectedItems.remove(argument)
                        holder.onItemToggled(argument, false)
                    } else {
                        // The previous selection's row is redrawn so its checked state is cleared
                        // on screen.
                        val firstItem = selectedItems.firstOrNull()
                        firstItem?.let {
                            adapter.notifyItemChanged(allItems.indexOf(it))
                            selectedItems.remove(it)
                        }
                        selectedItems.add(0, argument)
                        holder.onItemToggled(argument, true)
                    }
                } else if (selectedItems.isNotEmpty()) {
                    val lastItem = selectedItems.last()
                    // Clicking the item that is already selected changes nothing.
                    if (lastItem != argument) {
                        adapter.notifyItemChanged(allItems.indexOf(lastItem))
                        selectedItems.remove(lastItem)
                        selectedItems.add(argument)
                        holder.onItemToggled(argument, true)
                    }
                }
                // The clicked row is redrawn on every click, even when the selection did not
                // change.
                holder.adapter.notifyItemChanged(allItems.indexOf(argument))
            }
        }
    }
}
