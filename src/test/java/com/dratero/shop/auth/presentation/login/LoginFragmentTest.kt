/*
 * Drives the account screens of a real AppActivity under Robolectric. It logs out through the menu
 * and its confirm dialog to reach the welcome screen, then signs in, signs up, resets a password
 * or goes back. Fragments are found by flattening every fragment manager below the activity. Each
 * step waits with idleUntil until the next screen has a view or dialog, since the app's work
 * finishes on other threads. Results are read from the session's current user, the started
 * activities that Robolectric records, and the shown fragments.
 */
package com.dratero.shop.auth.presentation.login

import android.content.Intent
import android.net.Uri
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Account: log out from the menu to the welcome screen, then sign in there with email or ask for a password reset. */
@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest : FreshProcessTest() {

    /**
     * A var, because theAppOpensAgainAsAGuestAfterEachLogOut replaces it with a new controller;
     * the activity getter reads it each time, so every helper then works on the new activity.
     */
    private var controller = Robolectric.buildActivity(AppActivity::class.java).setup()
    private val activity get() = controller.get()

    /**
     * Depth first: each fragment comes before the fragments nested in it, to any depth.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * The first match can still lack a view, so callers that need the screen drawn go through
     * await.
     */
    private inline fun <reified T : Fragment> shown(): T? = activity.supportFragmentManager.all().filterIsInstance<T>().firstOrNull()

    private inline fun <reified T : Fragment> await(): T {
        // A dialog fragment counts once its dialog exists; other fragments count once they have a
        // view. The message names the missing type when the wait runs out.
        assertTrue("no ${T::class.simpleName}", idleUntil { shown<T>()?.run { view ?: (this as? DialogFragment)?.dialog } != null })
        return shown<T>()!!
    }

    private fun logOutFromMenu() {
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.profileItem
        await<MenuFragment>().requireView().findViewById<View>(R.id.logoutMenuItem).performClick()
        await<ConfirmDialog>().requireDialog().findViewById<View>(R.id.confirmButton).performClick()
    }

    /** Logs out from the menu and taps [button] on the welcome screen that follows. */
    private fun fromWelcome(button: Int) {
        logOutFromMenu()
        await<WelcomeFragment>().requireView().findViewById<View>(button).performClick()
    }

    /**
     * fromWelcome returns Unit, so let only orders the steps: tap first, then wait for the sign-in
     * screen.
     */
    private fun signInScreen(): View = fromWelcome(R.id.logInButton).let { await<LoginFragment>().requireView() }

    /**
     * The test for this flow expects these credentials to end with this email stored as the
     * current user.
     */
    private fun signInWithEmail() {
        val login = signInScreen()
        login.findViewById<EditText>(R.id.email_input).setText("anna@example.com")
        login.findViewById<EditText>(R.id.password_input).setText("secret123")
        login.findViewById<View>(R.id.login_button).performClick()
    }

    /**
     * peekNextStartedActivity leaves the intent queued while nextStartedActivity takes it off. A
     * second call therefore sees only activities started after the first. If nothing starts within
     * the wait, this returns null and the caller's assertEquals fails.
     */
    private fun startedActivity(): String? {
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    /** Each social button opens its SDK's sign-in screen (which gives no token under Robolectric). */
    @Test
    fun googleAndFacebookButtonsOpenTheirSignInScreens() {
        val login = signInScreen()
        login.findViewById<View>(R.id.google_login_button).performClick()
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", startedActivity())
        login.findViewById<View>(R.id.facebook_login_button).performClick()
        assertEquals("com.facebook.FacebookActivity", startedActivity())
    }

    @Test
    fun signingUpWithGoogleOrFacebookOpensTheirSignInScreens() {
        fromWelcome(R.id.signUpButton)
        val signUp = await<com.dratero.shop.auth.presentation.signup.SignUpFragment>().requireView()
        signUp.findViewById<View>(R.id.googleClickArea).performClick()
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", startedActivity())
        signUp.findViewById<View>(R.id.facebookClickArea).performClick()
        assertEquals("com.facebook.FacebookActivity", startedActivity())
    }

    @Test
    fun aForgottenPasswordSendsTheResetMail() {
        signInScreen().findViewById<View>(R.id.forgot_password).performClick()
        val reset = await<ForgotPasswordFragment>().requireView()
        reset.findViewById<EditText>(R.id.email).setText("anna@example.com")
        reset.findViewById<View>(R.id.resetButton).performClick()
        assertTrue(idleUntil { reset.findViewById<View>(R.id.resetSentTextView).visibility == View.VISIBLE })
    }

    /** Back leaves the password reset for the sign-in screen, and that for the welcome screen. */
    @Test
    fun backLeavesThePasswordResetAndTheSignInScreen() {
        signInScreen().findViewById<View>(R.id.forgot_password).performClick()
        await<ForgotPasswordFragment>()
        activity.onBackPressed()
        assertTrue(idleUntil { shown<ForgotPasswordFragment>() == null && shown<LoginFragment>()?.view != null })
        activity.onBackPressed()
        assertTrue(idleUntil { shown<LoginFragment>() == null && shown<WelcomeFragment>()?.view != null })
    }

    @Test
    fun signingInWithEmailFromWelcomeStoresTheUserAndShowsTheMainScreen() {
        signInWithEmail()
        val accounts = (App.getComponent() as app.di2.AppComponent).getSessionConfig()
        assertTrue(idleUntil { accounts.currentUser.blockingGet()?.email == "anna@example.com" })
        // Checked right after the user is stored, so the header must be buildable from the stored
        // session without further waiting.
        assertTrue("signed-in requests go out without a token", app.network.interceptors.ApolloAuthInterceptor.buildAuthHeaders().hasHeader("Authorization"))
        assertTrue("sign-in screen still shown", idleUntil { shown<LoginFragment>() == null && shown<MainFragment>()?.view != null })
        assertTrue(activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId == R.id.homeItem)
    }

    /** After each log out (the menu's, the force-logout link's) back on the welcome screen closes the app; opened again, it shows the main screen as a guest. */
    @Test
    fun theAppOpensAgainAsAGuestAfterEachLogOut() {
        val accounts = (App.getComponent() as app.di2.AppComponent).getSessionConfig()
        // Two ways out: the menu's log out, and a force-logout link handed to the running activity
        // as a new intent.
        for (logOut in listOf(::logOutFromMenu, { controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("dratero://force-logout"))) })) {
            signInWithEmail()
            assertTrue(idleUntil { accounts.currentUser.blockingGet() != null && shown<MainFragment>()?.view != null })
            logOut()
            await<WelcomeFragment>()
            activity.onBackPressed()
            // Back on the welcome screen, as opposed to going to another screen, is expected to
            // finish the activity.
            assertTrue("still open", idleUntil { activity.isFinishing })
            // Runs the old activity to destroyed before a new one is built in the same App, as if
            // the app were reopened.
            controller.pause().stop().destroy()

            controller = Robolectric.buildActivity(AppActivity::class.java).setup()
            // The session from before the loop is reused: it belongs to the App, which outlives
            // the destroyed activity.
            assertTrue(idleUntil { shown<MainFragment>()?.view != null && accounts.currentUser.blockingGet() == null })
        }
    }
}
