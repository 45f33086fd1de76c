package welcome

import com.dratero.shop.auth.presentation.welcome.WelcomeFragment
import com.dratero.shop.auth.presentation.welcome.WelcomeSlide
import io.reactivex.rxjava3.functions.Action

/**
 * Runs when a slide's image load ends, loaded or not, and starts the timer for the slide after
 * [slide].
 */
class SlideTerminateAction(
    private val fragment: WelcomeFragment,
    private val slide: WelcomeSlide,
) : Action {
    override fun run() {
        fragment.presenter.showNextSlide(slide)
    }
}
