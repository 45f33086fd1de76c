package com.dratero.shop.auth.presentation.signup

import android.view.View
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
}
