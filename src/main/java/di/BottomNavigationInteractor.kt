package di

import app.bridge.Checkpoint
import deeplink.NavigationCommand
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import screens.BaseFragment

class BottomNavigationInteractor {

    val stateSubject = PublishSubject.create<TabState>()

    var state: TabState? = null

    /**
     * state is set before emitting, so subscribers that read state inside onNext see the new tab.
     */
    fun openTab(screen: BaseFragment, params: BaseFragment?, deepLinkParsed: Boolean) {
        TabState.TabSelected(screen, params, deepLinkParsed).also {
            state = it
            stateSubject.onNext(it)
        }
    }

    /** Asks the main screen to show the bottom bar, the same way as [selectTab] emits a tab. */
    fun showBottomBarAndFab() {
        TabState.Shown(true).also {
            state = it
            stateSubject.onNext(it)
        }
    }

    /** The states as the main screen's commands, in the order they are emitted. */
    val commands: Observable<NavigationCommand>
        get() = stateSubject.map { toCommand(it) }

    /** The last state as a command, replayed to a new main screen; null before the first. */
    val lastCommand: NavigationCommand?
        get() = state?.let { toCommand(it) }

    /**
     * A picked tab shows its screen (at the chained screen, scrolled to the top when asked); a
     * shown bar refreshes the bottom bar; the idle state shows the content.
     */
    private fun toCommand(state: TabState): NavigationCommand = when (state) {
        is TabState.TabSelected ->
            NavigationCommand.ShowScreen(state.tabScreen, state.chainScreen as? Checkpoint, state.resetChain)
        is TabState.Shown -> NavigationCommand.SetRefreshing(state.force)
        TabState.Idle -> NavigationCommand.ShowContent
    }
}
