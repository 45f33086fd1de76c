package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory as AndroidFragmentFactory
import app.navigation7.FragmentFactory
import app.di.providers.FragmentArguments
import auth.GoogleSignInManager as GoogleSignInHost
import com.dratero.shop.search.presentation.categories.CategoryListFragment
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/**
 * Acts either as a category list fragment factory or as a Google sign-in source,
 * depending on the wrapped target.
 */
class GoogleSignInIntentSource(
    val target: Any
) : FragmentFactory, SingleOnSubscribe<String> {
    /**
     * Valid only when the target is CategoryListScreenArgs, which become the fragment's screen
     * arguments.
     */
    override fun create(loader: AndroidFragmentFactory): Fragment {
        val screenArgs = target as CategoryListScreenArgs
        return CategoryListFragment().apply {
            FragmentArguments.set(this, CategoryListFragment::screenArgs, screenArgs)
        }
    }

    override fun subscribe(emitter: SingleEmitter<String>) {
        val host = target as GoogleSignInHost
        // Stores the emitter before launching, so the sign-in result can complete this Single
        // later.
        host.state.emitter = emitter
        val launcher = host.signInLauncher
        // With no launcher, nothing is launched and the Single stays pending.
        if (launcher != null) {
            // The client's sign-in intent picks the Play services sign-in flow that the device
            // supports.
            launcher.launch(host.googleSignInClient.signInIntent)
        }
    }
}
