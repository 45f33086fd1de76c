package app.di.providers

import android.view.View
import app.appupdate.AppUpdateRepository
import app.banner.EmbeddedBannerDelegate
import app.callbacks.UpdateInfoCallback
import app.foreground.MessageAction
import app.navigation.NavigationTab
import com.google.android.gms.tasks.TaskExecutors
import com.dratero.shop.appupdate.presentation.forcedupdatedialog.ForcedAppUpdateDialog
import com.dratero.shop.appupdate.presentation.forcedupdatedialog.ForcedAppUpdatePresenter
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.search.presentation.categories.SearchFragment
import com.dratero.shop.search.presentation.categories.SearchPresenter
import java.lang.ref.WeakReference

/**
 * Click listener dispatching on type; receiver must match the type code or the cast throws.
 */
class ClickAction(
    private val receiver: Any?,
    private val type: Int
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        when (type) {
            0 -> (receiver as () -> Unit).invoke()
            1 -> {
                val presenter: SearchPresenter = (receiver as SearchFragment).presenter
                presenter.navigator.openTab(NavigationTab.Cart, AnalyticsScreen.Search)
                presenter.searchBarState.setExpanded(false)
            }
            2 -> {
                val holder = receiver as EmbeddedBannerDelegate.BannerViewHolder
                // Needs a non-null action list with at least two entries; the second one is bound.
                val actions = requireNotNull(holder.content.actions as List<MessageAction>?)
                holder.bindLinkAction(actions[1])
            }
            else -> {
                val dialog = receiver as ForcedAppUpdateDialog
                val activity = dialog.activity
                // Does nothing once the dialog is detached from its activity.
                if (activity != null) {
                    val presenter: ForcedAppUpdatePresenter = dialog.presenter
                    val repository = presenter.appUpdateInteractor.repository as AppUpdateRepository
                    // The activity is held weakly so the pending update-info task does not keep it
                    // alive.
                    val reference = WeakReference(activity)
                    repository.appUpdateManager().appUpdateInfo
                        .addOnSuccessListener(TaskExecutors.MAIN_THREAD, UpdateInfoCallback(2, reference, repository)::invoke)
                }
            }
        }
    }

}
