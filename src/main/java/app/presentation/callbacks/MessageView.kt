/*
 * Moxy view adding showMessage; AddToEndSingleStrategy keeps only the latest call, replaying it to
 * a reattached view.
 */
package app.presentation.callbacks

import app.home.pavilion.PavilionHomeView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface MessageView : PavilionHomeView {
    fun showMessage(toastMessage: String)
}
