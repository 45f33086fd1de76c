package app.dispatch2

import app.base.AppBarStateChangeListener
import com.google.android.material.appbar.AppBarLayout

/**
 * Keeps the catalog presenter's app bar state: the ribbons rotate while the bar is expanded and
 * stop while it is collapsed.
 */
class CatalogAppBarListener(
    val fragment: BaseCatalogFragment<*>
) : AppBarStateChangeListener() {
    override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State) {
        val presenter = fragment.catalogPresenter
        presenter.sheetState = state
        when (state) {
            AppBarStateChangeListener.State.EXPANDED -> presenter.rotateRibbons(false)
            AppBarStateChangeListener.State.COLLAPSED -> {
                presenter.ribbonTimerDisposable?.dispose()
                presenter.ribbonTimerDisposable = null
            }
            else -> return
        }
    }
}
