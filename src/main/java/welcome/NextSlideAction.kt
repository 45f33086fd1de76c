package welcome

import com.dratero.shop.auth.presentation.welcome.WelcomePresenter
import com.dratero.shop.auth.presentation.welcome.WelcomeSlide
import io.reactivex.rxjava3.functions.Action

/** Shows [slide] when the welcome screen's slide timer ends. */
class NextSlideAction(
    private val presenter: WelcomePresenter,
    private val slide: WelcomeSlide,
) : Action {
    override fun run() {
        presenter.viewState.showSlide(slide)
    }
}
