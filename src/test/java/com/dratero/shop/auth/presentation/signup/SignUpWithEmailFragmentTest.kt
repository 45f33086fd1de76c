package com.dratero.shop.auth.presentation.signup

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.screens.TertiaryScreen
import com.dratero.shop.App
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.idleUntil
import com.dratero.shop.presentation.AppActivity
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

/** Account: sign up with email; the form checks a field when it is left. */
@RunWith(RobolectricTestRunner::class)
class SignUpWithEmailFragmentTest : FreshProcessTest() {

    private val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()

    private fun <T : Fragment> shown(type: Class<T>, manager: FragmentManager = activity.supportFragmentManager): T? =
        manager.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else shown(type, it.childFragmentManager) }

    private inline fun <reified T : Fragment> await(): T {
        assertTrue("no ${T::class.simpleName}", idleUntil { shown(T::class.java)?.view != null })
        return shown(T::class.java)!!
    }

    @Test
    fun signingUpWithEmailCreatesTheAccount() {
        // The screen that SignUpFragment's email button opens.
        activity.globalRouter.navigateTo(TertiaryScreen.instance)
        val form = await<SignUpWithEmailFragment>().requireView()

        val lastName = form.findViewById<EditText>(R.id.lastNameField)
        lastName.setText("B")
        lastName.requestFocus()
        lastName.clearFocus()
        assertEquals(activity.getString(R.string.sign_up_name_too_short), form.findViewById<TextInputLayout>(R.id.lastNameInputLayout).error)

        form.findViewById<EditText>(R.id.firstNameField).setText("Berta")
        lastName.setText("Brown")
        form.findViewById<EditText>(R.id.emailField).setText("berta@example.com")
        form.findViewById<EditText>(R.id.passwordField).setText("secret123")
        form.findViewById<View>(R.id.signUpButton).performClick()
        val accounts = (App.getComponent() as app.di2.AppComponent).getSessionConfig()
        assertTrue(idleUntil { accounts.currentUser.blockingGet()?.email == "berta@example.com" })
    }

    /**
     * The birthday picker's day (FavouriteClickListener kind 0): a past day is kept and shown in the
     * store's locale; a day in the future shows the birthday error and leaves the kept one.
     */
    @Test
    fun aPickedBirthdayIsCheckedKeptAndShown() {
        activity.globalRouter.navigateTo(TertiaryScreen.instance)
        val fragment = await<SignUpWithEmailFragment>()
        val field = fragment.requireView().findViewById<TextView>(R.id.birthdayField)
        fun pick(date: LocalDate) {
            field.performClick()
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idleUntil { true }
        }
        pick(LocalDate.of(1990, 5, 17))
        assertEquals(LocalDate.of(1990, 5, 17), fragment.presenter.birthday)
        assertEquals(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(fragment.presenter.locale.value).format(LocalDate.of(1990, 5, 17)), field.text.toString())
        pick(LocalDate.now().plusDays(2))
        assertEquals(LocalDate.of(1990, 5, 17), fragment.presenter.birthday)
        assertTrue(fragment.requireView().findViewById<View>(R.id.birthdayError).isShown)
    }
}
