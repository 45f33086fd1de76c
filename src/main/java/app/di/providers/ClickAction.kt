/*
 * Click listener whose behaviour is chosen by type. Type 0 invokes the receiver as a lambda, type
 * 1 opens the cart through a SearchFragment presenter's authSource with false, and any other value
 * fetches app update info on behalf of a ForcedAppUpdateDialog. The receiver must match the type,
 * or the cast throws ClassCastException.
 */
package app.di.providers

import android.view.View
import app.appupdate.AppUpdateRepository
import app.callbacks.UpdateInfoCallback
import com.google.android.gms.tasks.TaskExecutors
import com.dratero.shop.appupdate.presentation.forcedupdatedialog.ForcedAppUpdateDialog
import com.dratero.shop.appupdate.presentation.forcedupdatedialog.ForcedAppUpdatePresenter
import com.dratero.shop.search.presentation.categories.SearchFragment
import com.dratero.shop.search.presentation.categories.SearchPresenter
import java.lang.ref.WeakReference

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
                presenter.authSource.openCart(false)
            }
            else -> {
                val dialog = receiver as ForcedAppUpdateDialog
                // The click does nothing while the dialog is detached from its activity.
                val activity = dialog.activity
                if (activity != null) {
                    val presenter: ForcedAppUpdatePresenter = dialog.presenter
                    val repository = presenter.appUpdateInteractor.repository as AppUpdateRepository
                    // The callback gets only a weak reference to the activity and runs on the main
                    // thread when the update info arrives.
                    val reference = WeakReference(activity)
                    repository.appUpdateManager().appUpdateInfo
                        .addOnSuccessListener(TaskExecutors.MAIN_THREAD, UpdateInfoCallback(2, reference, repository)::invoke)
                }
            }
        }
    }

}
