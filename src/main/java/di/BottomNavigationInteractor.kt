package di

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

    /** The states as the main screen reads them, in the order they are emitted. */
    val commands: Observable<TabState>
        get() = stateSubject

    /** The last state, replayed to a new main screen; null before the first. */
    val lastCommand: TabState?
        get() = state
}
