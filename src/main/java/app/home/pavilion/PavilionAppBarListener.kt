/*
 * Mirrors app bar changes into the presenter: every state is stored in sheetState, expanding
 * schedules ribbon rotation and collapsing stops it.
 */
package app.home.pavilion

import app.base.AppBarStateChangeListener
import com.google.android.material.appbar.AppBarLayout

class PavilionAppBarListener(
    val fragment: BasePavilionHomePageFragment
) : AppBarStateChangeListener() {
    override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State) {
        val presenter = fragment.basePresenter()
        presenter.sheetState = state
        when (state) {
            AppBarStateChangeListener.State.EXPANDED -> presenter.scheduleRibbonRotation(false)
            AppBarStateChangeListener.State.COLLAPSED -> {
                // The reference is disposed and then cleared, so the presenter keeps no stopped
                // subscription.
                presenter.ribbonDisposable?.dispose()
                presenter.ribbonDisposable = null
            }
            else -> return
        }
    }
}
