/*
 * Walks the email sign-up flow of a real AppActivity. It logs out through the menu, goes from the
 * welcome screen to the sign-up choices and then to the email form, fills the form and submits it.
 * The form checks a field when it loses focus and shows server refusals on the field they concern.
 * A direct navigation to the form tests the birthday picker. Fragments are found by flattening
 * nested fragment managers, and each step waits until the next screen has a view or dialog.
 */
package com.dratero.shop.auth.presentation.signup

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.dialogs.ConfirmDialog
import app.screens.TertiaryScreen
import com.dratero.shop.App
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.auth.presentation.welcome.WelcomeFragment
import com.dratero.shop.idleUntil
import com.dratero.shop.main.presentation.MainFragment
import com.dratero.shop.menu.presentation.MenuFragment
import com.dratero.shop.presentation.AppActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** Account: sign up with email from the welcome screen; the form checks a field when it is left. */
@RunWith(RobolectricTestRunner::class)
class SignUpWithEmailFragmentTest : FreshProcessTest() {

    /**
     * Built in a field initializer, which runs after FreshProcessTest's init block, so the
     * activity starts on a reset process.
     */
    private val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private inline fun <reified T : Fragment> shown(): T? = activity.supportFragmentManager.all().filterIsInstance<T>().firstOrNull()

    /**
     * A dialog fragment counts once its dialog exists, any other fragment once its view does.
     */
    private inline fun <reified T : Fragment> await(): T {
        assertTrue("no ${T::class.simpleName}", idleUntil { shown<T>()?.run { view ?: (this as? DialogFragment)?.dialog } != null })
        return shown<T>()!!
    }

    /** Logs out from the menu, then opens the email sign-up form from the welcome screen, filled in for [email]. */
    private fun filledForm(email: String): View {
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.profileItem
        await<MenuFragment>().requireView().findViewById<View>(R.id.logoutMenuItem).performClick()
        await<ConfirmDialog>().requireDialog().findViewById<View>(R.id.confirmButton).performClick()
        await<WelcomeFragment>().requireView().findViewById<View>(R.id.signUpButton).performClick()
        await<SignUpFragment>().requireView().findViewById<View>(R.id.emailClickArea).performClick()
        // The form is returned filled in but not submitted, so each test can change a field first.
        val form = await<SignUpWithEmailFragment>().requireView()
        form.findViewById<EditText>(R.id.firstNameField).setText("Berta")
        form.findViewById<EditText>(R.id.lastNameField).setText("Brown")
        form.findViewById<EditText>(R.id.emailField).setText(email)
        form.findViewById<EditText>(R.id.passwordField).setText("secret123")
        return form
    }

    @Test
    fun signingUpWithEmailCreatesTheAccountAndShowsTheMainScreen() {
        val form = filledForm("berta@example.com")
        val lastName = form.findViewById<EditText>(R.id.lastNameField)
        // A single letter is expected to be too short; the check runs only when the field loses
        // focus.
        lastName.setText("B")
        // The field has to hold focus before clearFocus can make it leave, which is what triggers
        // the check.
        lastName.requestFocus()
        lastName.clearFocus()
        assertEquals(activity.getString(R.string.sign_up_name_too_short), form.findViewById<TextInputLayout>(R.id.lastNameInputLayout).error)

        // The valid name is put back before submitting, so the earlier error cannot block the
        // sign-up.
        lastName.setText("Brown")
        form.findViewById<View>(R.id.signUpButton).performClick()
        val accounts = (App.getComponent() as app.di2.AppComponent).getSessionConfig()
        assertTrue(idleUntil { accounts.currentUser.blockingGet()?.email == "berta@example.com" })
        assertTrue("sign-up screens still shown", idleUntil {
            shown<SignUpWithEmailFragment>() == null && shown<SignUpFragment>() == null && shown<MainFragment>()?.view != null
        })
        assertEquals(View.VISIBLE, activity.findViewById<BottomNavigationView>(R.id.navigation).visibility)
    }

    @Test
    fun signingUpWithAnEmailThatHasAnAccountSaysSo() {
        // This email is the one LoginFragmentTest signs in with, so an account for it already
        // exists.
        val form = filledForm("anna@example.com")
        form.findViewById<View>(R.id.signUpButton).performClick()
        val emailLayout = form.findViewById<TextInputLayout>(R.id.emailInputLayout)
        // The error appears only once the server answers, so it is awaited before its exact text
        // is compared.
        assertTrue(idleUntil { emailLayout.error != null })
        assertEquals(activity.getString(R.string.sign_up_email_exists, "anna@example.com"), emailLayout.error)
        // The form stays, with its message, ready for another try.
        assertTrue(idleUntil { form.findViewById<View>(R.id.signUpButton).isEnabled })
        // An identity comparison: the same view instance proves the form was neither recreated nor
        // replaced.
        assertTrue("form closed", shown<SignUpWithEmailFragment>()?.view === form)
    }

    @Test
    fun backLeavesTheFormForTheSignUpChoices() {
        filledForm("berta@example.com")
        activity.onBackPressed()
        assertTrue(idleUntil { shown<SignUpWithEmailFragment>() == null && shown<SignUpFragment>()?.view != null })
    }

    /**
     * The birthday picker's day (FavouriteClickListener kind 0): a past day is kept and shown in the
     * store's locale; a day in the future shows the birthday error and leaves the kept one.
     */
    @Test
    fun aPickedBirthdayIsCheckedKeptAndShown() {
        // Goes to the form directly through the activity's router, bypassing the log out and the
        // sign-up choices.
        activity.globalRouter.navigateTo(TertiaryScreen.instance)
        val fragment = await<SignUpWithEmailFragment>()
        val field = fragment.requireView().findViewById<TextView>(R.id.birthdayField)
        fun pick(date: LocalDate) {
            field.performClick()
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            // DatePickerDialog counts months from zero, so May (monthValue 5) is passed as 4.
            picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Idles the main looper once, because a condition of true returns after the first
            // idle.
            idleUntil { true }
        }
        pick(LocalDate.of(1990, 5, 17))
        assertEquals(LocalDate.of(1990, 5, 17), fragment.presenter.birthday)
        // The expected text uses the same medium localized format and the presenter's locale, so
        // it matches in any store language.
        assertEquals(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(fragment.presenter.locale.value).format(LocalDate.of(1990, 5, 17)), field.text.toString())
        // Two days ahead is always in the future, so the presenter must keep 1990-05-17.
        pick(LocalDate.now().plusDays(2))
        assertEquals(LocalDate.of(1990, 5, 17), fragment.presenter.birthday)
        assertTrue(fragment.requireView().findViewById<View>(R.id.birthdayError).isShown)
    }
}
