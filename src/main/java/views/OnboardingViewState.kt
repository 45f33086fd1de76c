/*
 * Moxy view state shared by the onboarding screens. Every view call goes through one helper that
 * wraps it in a command tagged by topic. Paired calls such as showLoading and hideLoading
 * therefore replace each other in the kept queue.
 */
package views

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy

/**
 * Moxy view state of the onboarding screens: each call is recorded as a command before it reaches
 * the attached views, so a view that attaches later gets the kept commands again (toasts and
 * scrolls only once).
 */
open class OnboardingViewState<V : OnboardingView> : MvpViewState<V>(), OnboardingView {

    /**
     * beforeApply queues the command before the no-view check, so a call made while detached is
     * still replayed on attach. afterApply runs only after delivery, and that is where
     * one-execution commands leave the queue.
     */
    fun apply(tag: String, strategy: Class<out StateStrategy>, call: (V) -> Unit) {
        val command = object : ViewCommand<V>(tag, strategy) {
            override fun apply(view: V) = call(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(call)
        viewCommands.afterApply(command)
    }

    override fun setItems(items: List<Any>) = apply("setItems", AddToEndSingleTagStrategy::class.java) { it.setItems(items) }

    override fun showLoading() = apply("loading", AddToEndSingleTagStrategy::class.java) { it.showLoading() }

    /**
     * Shares the loading tag with showLoading. After showLoading then hideLoading while detached,
     * only hideLoading is replayed.
     */
    override fun hideLoading() = apply("loading", AddToEndSingleTagStrategy::class.java) { it.hideLoading() }

    override fun showContent() = apply("state", AddToEndSingleTagStrategy::class.java) { it.showContent() }

    override fun showErrorState() = apply("state", AddToEndSingleTagStrategy::class.java) { it.showErrorState() }

    override fun enableContinue() = apply("continue", AddToEndSingleTagStrategy::class.java) { it.enableContinue() }

    override fun disableContinue() = apply("continue", AddToEndSingleTagStrategy::class.java) { it.disableContinue() }

    override fun showToastRes(messageRes: Int) = apply("showToastRes", OneExecutionStateStrategy::class.java) { it.showToastRes(messageRes) }

    override fun showToast(message: String) = apply("showToast", OneExecutionStateStrategy::class.java) { it.showToast(message) }
}

class ShopPreferencesViewState : OnboardingViewState<ShopPreferencesView>(), ShopPreferencesView

class BrandPreferencesViewState : OnboardingViewState<BrandPreferencesView>(), BrandPreferencesView {
    /**
     * The scroll runs once, so a view that attaches later does not jump to an old position.
     */
    override fun scrollToPosition(position: Int) =
        apply("scrollToPosition", OneExecutionStateStrategy::class.java) { it.scrollToPosition(position) }
}
