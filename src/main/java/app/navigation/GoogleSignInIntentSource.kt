package app.navigation

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory as y_2
import app.navigation7.FragmentFactory
import app.googleauth.SignInModes
import app.signin.GoogleSignInUtils
import auth.GoogleSignInHost
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.dratero.shop.search.presentation.categories.CategoryListFragment
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/**
 * Acts either as a category list fragment factory or as a Google sign-in source,
 * depending on the wrapped target.
 */
class GoogleSignInIntentSource(
    val target: Any
) : FragmentFactory, SingleOnSubscribe<Any> {
    /**
     * Valid only when the target is CategoryListScreenArgs, which become the fragment's screen
     * arguments.
     */
    override fun create(loader: y_2): Fragment {
        val screenArgs = target as CategoryListScreenArgs
        return CategoryListFragment().apply {
            this.screenArgs = screenArgs
        }
    }

    override fun subscribe(emitter: SingleEmitter<Any>) {
        val host = target as GoogleSignInHost
        // Stores the emitter before launching, so the sign-in result can complete this Single
        // later.
        host.pendingSignIn().emitter = emitter
        val launcher = host.signInLauncher
        // With no launcher, nothing is launched and the Single stays pending.
        if (launcher != null) {
            val client = host.signInClient
            val options = client.apiOptions
            val context = client.context
            val intent: Intent
            // implementation() is one-based here; the minus one converts it to an index into
            // MODE_INDEX.
            when (SignInModes.MODE_INDEX[client.implementation() - 1]) {
                1 -> {
                    val signInOptions = options as GoogleSignInOptions
                    GoogleSignInUtils.LOGGER.log("getFallbackSignInIntent()")
                    intent = GoogleSignInUtils.createSignInIntent(context, signInOptions)
                    // Same intent as mode 2 but with the fallback action set.
                    intent.action = "com.google.android.gms.auth.APPAUTH_SIGN_IN"
                }
                2 -> intent = GoogleSignInUtils.createSignInIntent(context, options as GoogleSignInOptions)
                else -> {
                    val signInOptions = options as GoogleSignInOptions
                    GoogleSignInUtils.LOGGER.log("getNoImplementationSignInIntent()")
                    intent = GoogleSignInUtils.createSignInIntent(context, signInOptions)
                    // Any mode other than 1 or 2 gets the no-implementation action.
                    intent.action = "com.google.android.gms.auth.NO_IMPL"
                }
            }
            launcher.a(intent)
        }
    }
}
