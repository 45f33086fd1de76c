package vh

import com.dratero.shop.menu.presentation.debug.DebugPresenter
import io.reactivex.rxjava3.functions.Function
import ph.HeaderItem

/** A debug row that runs [action] when tapped. */
data class DebugActionItem(val name: String, val value: String, val action: () -> Unit)

/**
 * The debug screen's rows from its data (the CMS-Environment header value): tapping the environment
 * row asks the view for a new value.
 */
class DebugItemsMapper(private val presenter: DebugPresenter) : Function<String, List<Any>> {
    override fun apply(environment: String): List<Any> = listOf(
        HeaderItem("Environment"),
        DebugActionItem("CMS-Environment", environment) { presenter.viewState.showEnvironmentDialog(environment) },
    )
}
