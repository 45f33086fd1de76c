/*
 * Maps a click to an action by integer tag: tag 0 runs target as a no-argument function, tag 1
 * navigates back from the filters screen and sends its current filter under FILTERS_RESULT, and
 * any other tag dismisses an update dialog.
 */
package app.di.providers

import android.view.View
import app.update2.AppUpdateDialog
import com.dratero.shop.catalog.presentation.filters.FiltersFragment

// Click listener shared by several screens; [kind] selects the action.
class MultiClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as () -> Unit).invoke()
            1 -> {
                val self = target as FiltersFragment
                self.presenter.router.back()
                self.presenter.router.sendResult(self.presenter.filter, "FILTERS_RESULT")
            }
            else -> (target as AppUpdateDialog).dismiss()
        }
    }
}
