/*
 * Drives a change-email form whose three fields feed reactive streams that enable the save button
 * and clear field errors as the user types, while LiveData outputs from the view model fill the
 * current email, toggle the button's loading state, show a toast and paint field errors. The save
 * click goes through ClickHandler to the view model's changeEmail. The validateEmail flag is
 * shared by the error events, the click handler and the new-email stream: after a format error it
 * holds the new-email error until the typed text matches an email pattern. All stream
 * subscriptions sit in one CompositeDisposable that is emptied when the view is destroyed.
 */
package changeemail

import android.os.Bundle
import android.util.Patterns
import android.view.View
import app.inbox.ChangeEmailBinding
import app.dispatch3.ViewModelFactory
import app.di.providers.ViewModelBindingFragment as ViewBindingFragment
import app.menu.di.MenuComponent2
import com.google.android.material.textfield.TextInputEditText
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.menu.presentation.changeemail.ChangeEmailViewModel
import app.util.disableWithAlpha
import app.util.enable
import app.util.observeOnMain
import app.util.resetErrorOnEdit
import app.util.shake
import app.util.TextChangeObservable
import java.lang.ref.WeakReference
import app.util.vibrate
import progress.hideLoading
import progress.showLoading
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.plusAssign
import androidx.core.content.ContextCompat
import javax.inject.Inject
import kotlin.reflect.KClass

class ChangeEmailFragment : ViewBindingFragment<ChangeEmailBinding, ChangeEmailViewModel>() {
    override val layoutId: Int = R.layout.fragment_change_email

    override fun getViewModelClass(): KClass<ChangeEmailViewModel> =
        ChangeEmailViewModel::class

    override val analyticsScreen: AnalyticsScreen =
        AnalyticsScreen.ChangeEmail

    /**
     * Built lazily from this fragment on first use, which is the injection call in onCreate.
     */
    private val menuComponent: MenuComponent2 by lazy { MenuComponent2.create(this) }

    /**
     * Set by menuComponent in onCreate; as a lateinit, reading it earlier throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun provideViewModelFactory(): ViewModelFactory = viewModelFactory

    /**
     * Cleared rather than disposed in onDestroyView, so the same container accepts new
     * subscriptions if the view is created again.
     */
    private val disposables = CompositeDisposable()
    /**
     * True only after an invalid-format event; the click handler and the other error events set it
     * back to false.
     */
    var validateEmail = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so viewModelFactory is already set when super.onCreate runs.
        menuComponent.injectCartMembers(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // Drops the subscriptions that hold this view's fields before the base class tears the
        // view down.
        disposables.clear()
        super.onDestroyView()
    }

    override fun createBinding(view: View): ChangeEmailBinding =
        ChangeEmailBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showToolbarTitle(R.string.change_email_page_title)

        with(binding) {

            // Reset errors on EditText typing
            currentEmailInputLayout.resetErrorOnEdit()
            newEmailInputLayout.resetErrorOnEdit()
            passwordInputLayout.resetErrorOnEdit()

            // Observe on form filling state
            val currentEmailEmail = currentEmailEditText.textChanges()
            // Each stream starts with the field's current text, so combineLatest emits at once
            // instead of waiting for all three fields to change.
            val newEmailState = newEmailEditText.textChanges()
            val passwordState = passwordEditText.textChanges()
            val formFilledObservable =
                Observables.combineLatest(currentEmailEmail, newEmailState, passwordState)
                    .map { (currentEmail, newEmail, password) ->
                        newEmail.isNotBlank()
                                && password.isNotBlank()
                                && newEmail.toString() != currentEmail.toString()
                    }
                    .distinctUntilChanged()
            // distinctUntilChanged means the button is touched only when the filled state flips;
            // when disabled it is drawn at 0.25 alpha.
            disposables += formFilledObservable
                .observeOnMain()
                .doOnNext { isFilled ->
                    if (isFilled) saveButton.enable() else saveButton.disableWithAlpha(0.25f)
                }
                .subscribe()

            // Reset new email error on typing
            disposables += newEmailEditText.textChanges()
                .filter { if (validateEmail) Patterns.EMAIL_ADDRESS.matcher(it).matches() else true }
                .observeOnMain()
                .doOnNext {
                    if (newEmailInputLayout.isErrorEnabled) {
                        newEmailInputLayout.error = null
                        newEmailInputLayout.isErrorEnabled = false
                        // Lowers the flag once the error is gone, so later typing is no longer
                        // filtered.
                        validateEmail = false
                    }
                }
                .subscribe()

            // Reset password error on typing
            disposables += passwordEditText.textChanges()
                .observeOnMain()
                .doOnNext {
                    if (passwordInputLayout.isErrorEnabled) {
                        passwordInputLayout.error = null
                        passwordInputLayout.isErrorEnabled = false
                    }
                }
                .subscribe()

            // Argument order must match ClickHandler's casts: the binding (the receiver of with)
            // first, then the fragment.
            saveButton.setOnClickListener(ClickHandler(0, this, this@ChangeEmailFragment))

            // Setting the text also emits on the current-email stream, which recomputes whether
            // the form is filled.
            viewModel.email.observe(viewLifecycleOwner) { email ->
                currentEmailEditText.setText(email)
            }

            // True shows a spinner in the save button; false restores its label.
            viewModel.progressVisible.observe(viewLifecycleOwner) { isValidForm ->
                if (isValidForm) saveButton.showLoading(null) else saveButton.hideLoading(R.string.save_changes)
            }

            // The email is changed: the message outlasts the screen, which closes.
            viewModel.toastMessage.observe(viewLifecycleOwner) { message -> showToast(message) }

            // Red error color and validateEmail set to false, so the next keystroke in the field
            // clears this error.
            viewModel.emailExistsEvent.observe(viewLifecycleOwner) { hasRequestSent ->
                hasRequestSent.invokeOnce {
                    with(binding.newEmailInputLayout) {
                        vibrate()
                        shake()
                        setErrorTextColor(ContextCompat.getColorStateList(context, R.color.red))
                        error = getString(R.string.user_already_exists_error)
                        validateEmail = false
                    }
                }
            }

            // The handler object sets only the password error and leaves validateEmail unchanged.
            viewModel.wrongPasswordEvent.observe(viewLifecycleOwner) { saveResult ->
                saveResult.invokeOnce(WrongPasswordErrorHandler(binding, this@ChangeEmailFragment))
            }

            viewModel.invalidEmailEvent.observe(viewLifecycleOwner) { saveResult ->
                saveResult.invokeOnce {
                    with(binding.newEmailInputLayout) {
                        vibrate()
                        shake()
                        // Orange sets this error apart from the red already-exists and format
                        // errors.
                        setErrorTextColor(ContextCompat.getColorStateList(context, R.color.orange))
                        error = getString(R.string.invalid_email_error)
                        validateEmail = false
                    }
                }
            }

            viewModel.invalidEmailFormatEvent.observe(viewLifecycleOwner) { invokedOnce ->
                invokedOnce.invokeOnce {
                    with(binding.newEmailInputLayout) {
                        vibrate()
                        shake()
                        setErrorTextColor(ContextCompat.getColorStateList(context, R.color.red))
                        error = getString(R.string.email_validation_error)
                        // The only event that sets the flag, holding this error until the text
                        // matches the email pattern.
                        validateEmail = true
                    }
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        viewModel.router.exit()
        // Returning true marks the back press as handled once the router has exited.
        return true
    }

    // Text changes of the field, starting with its current text
    private fun TextInputEditText.textChanges() =
        TextChangeObservable(WeakReference(this), this, viewLifecycleOwner.lifecycle).startWithItem(text.toString())
}
