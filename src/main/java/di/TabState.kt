/*
 * Tab states: idle, a selected tab with an optional chained screen, or a bottom bar shown.
 */
package di

import screens.BaseFragment

sealed class TabState {

    object Idle : TabState()

    data class TabSelected(
        val tabScreen: BaseFragment,
        val chainScreen: BaseFragment?,
        val resetChain: Boolean
    ) : TabState()

    data class Shown(val force: Boolean) : TabState()
}
