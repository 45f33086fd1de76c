/*
 * Routes a view click to one of three fragment actions chosen by an integer tag: a tracked toolbar
 * back press, a filter reset through the filters presenter's Rx pipeline, or confirming and
 * closing an update dialog.
 */
package app.di.providers

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import app.analytics.ToolbarButton
import app.di.ComponentHolder
import app.rx.handlers.PresenterConsumer
import app.update2.AppUpdateDialog
import com.dratero.shop.catalog.presentation.filters.FiltersFragment
import com.dratero.shop.core.presentation.BasePresenter

// Click listener shared by several fragments; [kind] selects the action.
class DialogClickListener(val target: Fragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val fragment: ToolbarFragment = target as ToolbarBackFragment
                ComponentHolder.component.analyticsManager()
                    .trackTopBarButtonSelected(ToolbarButton.Back, fragment.analyticsScreen)
                fragment.handleBackPressed()
            }
            1 -> {
                val presenter = (target as FiltersFragment).presenter
                // The reset Completable is given the presenter's schedulers and a
                // PresenterConsumer tagged 1 that runs on subscription; nothing resets until
                // BasePresenter.subscribe starts it.
                val completable = presenter.applySchedulers(
                    presenter.filtersInteractor.resetFilters(presenter.defaultShopType)
                ).doOnSubscribe(PresenterConsumer(presenter, 1))
                BasePresenter.subscribe(presenter, completable)
            }
            else -> {
                val dialog = target as AppUpdateDialog
                // Any tag other than 0 or 1 ends here; the empty Bundle is posted under
                // CONFIRM_REQUEST before dismissal, so a result listener for that key learns of
                // the confirmation.
                dialog.setFragmentResult("CONFIRM_REQUEST", Bundle())
                dialog.dismiss()
            }
        }
    }
}
