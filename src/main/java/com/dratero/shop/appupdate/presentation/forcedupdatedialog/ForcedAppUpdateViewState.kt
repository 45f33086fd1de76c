/*
 * Records each ForcedAppUpdateView call as a Moxy command, then runs it on the attached views. All
 * five methods go through command, differing only in tag and strategy.
 */
package com.dratero.shop.appupdate.presentation.forcedupdatedialog

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy

/** View state of the forced update dialog: the latest of each text is replayed, toasts once. */
class ForcedAppUpdateViewState : MvpViewState<ForcedAppUpdateView>(), ForcedAppUpdateView {

    override fun showTitle(title: String) =
        command("showTitle", AddToEndSingleStrategy::class.java) { it.showTitle(title) }

    override fun showMessage(message: String) =
        command("showMessage", AddToEndSingleStrategy::class.java) { it.showMessage(message) }

    override fun showButtonText(text: String) =
        command("showButtonText", AddToEndSingleStrategy::class.java) { it.showButtonText(text) }

    override fun showToastRes(messageRes: Int) =
        command("showToastRes", OneExecutionStateStrategy::class.java) { it.showToastRes(messageRes) }

    override fun showToast(message: String) =
        command("showToast", OneExecutionStateStrategy::class.java) { it.showToast(message) }

    /**
     * beforeApply runs first, so the command is kept even when no view is attached and is replayed
     * on attach. afterApply runs only once views have received it, letting the one-execution
     * strategy drop shown toasts; with no view, a toast stays queued.
     */
    private inline fun command(
        tag: String,
        strategy: Class<out StateStrategy>,
        crossinline action: (ForcedAppUpdateView) -> Unit,
    ) {
        // This object is what replays action on views that attach later.
        val command = object : ViewCommand<ForcedAppUpdateView>(tag, strategy) {
            override fun apply(view: ForcedAppUpdateView) = action(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            action(view)
        }
        viewCommands.afterApply(command)
    }
}
