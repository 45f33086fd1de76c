package app.ui.clicks

import android.view.View
import androidx.fragment.app.Fragment
import com.dratero.shop.auth.presentation.login.LoginFragment

/**
 * [View.OnClickListener] that runs one of several actions on a [Fragment].
 *
 * @param fragment The [Fragment] the action runs on.
 * @param action Selects the action to run.
 */
class FragmentActionClickListener(private val fragment: Fragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Action 0 starts Facebook login; the cast fails if the fragment is not the login screen.
        when (action) {
            0 -> {
                val loginFragment = fragment as LoginFragment
                val presenter = loginFragment.presenter
                val completable = presenter.applySchedulers(presenter.facebookAuthInteractor.signIn(loginFragment))
                    .doOnSubscribe(FacebookLoginStartHandler(presenter, 0))
                    .doAfterTerminate(FacebookLoginEndHandler(presenter, 0))
                presenter.execute(completable)
            }
        }
    }
}
