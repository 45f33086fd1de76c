package com.dratero.shop.auth.presentation.login

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.dialogs.ConfirmDialog
import com.dratero.shop.App
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.auth.presentation.forgotpassword.ForgotPasswordFragment
import com.dratero.shop.auth.presentation.welcome.WelcomeFragment
import com.dratero.shop.idleUntil
import com.dratero.shop.main.presentation.MainFragment
import com.dratero.shop.menu.presentation.MenuFragment
import com.dratero.shop.presentation.AppActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Account: log out from the menu to the welcome screen, then sign in there with email or ask for a password reset. */
@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest : FreshProcessTest() {

    private val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private inline fun <reified T : Fragment> shown(): T? = activity.supportFragmentManager.all().filterIsInstance<T>().firstOrNull()

    private inline fun <reified T : Fragment> await(): T {
        assertTrue("no ${T::class.simpleName}", idleUntil { shown<T>()?.run { view ?: (this as? DialogFragment)?.dialog } != null })
        return shown<T>()!!
    }

    /** Logs out from the menu and opens the sign-in screen from the welcome screen that follows. */
    private fun signInScreen(): View {
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.profileItem
        await<MenuFragment>().requireView().findViewById<View>(R.id.logoutMenuItem).performClick()
        await<ConfirmDialog>().requireDialog().findViewById<View>(R.id.confirmButton).performClick()
        await<WelcomeFragment>().requireView().findViewById<View>(R.id.logInButton).performClick()
        return await<LoginFragment>().requireView()
    }

    @Test
    fun aForgottenPasswordSendsTheResetMail() {
        signInScreen().findViewById<View>(R.id.forgot_password).performClick()
        val reset = await<ForgotPasswordFragment>().requireView()
        reset.findViewById<EditText>(R.id.email).setText("anna@example.com")
        reset.findViewById<View>(R.id.resetButton).performClick()
        assertTrue(idleUntil { reset.findViewById<View>(R.id.resetSentTextView).visibility == View.VISIBLE })
    }

    @Test
    fun signingInWithEmailFromWelcomeStoresTheUserAndShowsTheMainScreen() {
        val login = signInScreen()
        login.findViewById<EditText>(R.id.email_input).setText("anna@example.com")
        login.findViewById<EditText>(R.id.password_input).setText("secret123")
        login.findViewById<View>(R.id.login_button).performClick()
        val accounts = (App.getComponent() as app.di2.AppComponent).getSessionConfig()
        assertTrue(idleUntil { accounts.currentUser.blockingGet()?.email == "anna@example.com" })
        assertTrue("signed-in requests go out without a token", app.network.interceptors.ApolloAuthInterceptor.buildAuthHeaders().hasHeader("Authorization"))
        assertTrue("sign-in screen still shown", idleUntil { shown<LoginFragment>() == null && shown<MainFragment>()?.view != null })
        assertTrue(activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId == R.id.homeItem)
    }
}
