/*
 * A function object that branches on an integer type. Type 0 passes the captured cart view item
 * and the received RecyclerView to the empty-cart delegate's scroll-stopped listener. Any other
 * type treats the value as Play Core AppUpdateInfo, reports exactly one UpdateState to a captured
 * emitter and then completes it.
 */
package cart.ui

import androidx.recyclerview.widget.RecyclerView
import app.startup.AppUpdateInteractor
import app.startup.UpdateState
import com.google.android.play.core.appupdate.AppUpdateInfo
import io.reactivex.rxjava3.core.ObservableEmitter

internal class CallbackAdapter(
    private val type: Int,
    private val owner: Any,
    private val payload: Any
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> (owner as EmptyCartDelegate).scrollStoppedListener(payload as CartEmptyViewItem, value as RecyclerView)
            else -> {
                val updateInteractor = owner as AppUpdateInteractor
                val observableEmitter = payload as ObservableEmitter<UpdateState>
                val updateInfo = value as AppUpdateInfo
                // The checks run in order, so an update that needs an immediate install and has
                // also finished downloading is reported as ImmediateUpdateRequired.
                when {
                    updateInteractor.isImmediateUpdateRequired(updateInfo) ->
                        observableEmitter.apply {
                            onNext(UpdateState.ImmediateUpdateRequired)
                            // Each branch calls onComplete right after one onNext, so subscribers
                            // get a single state and then completion.
                            onComplete()
                        }

                    // status 11: a flexible update has finished downloading
                    updateInfo.installStatus == 11 ->
                        observableEmitter.apply {
                            onNext(UpdateState.FlexibleUpdateDownloaded)
                            onComplete()
                        }

                    else -> observableEmitter.apply {
                        onNext(UpdateState.Unavailable)
                        onComplete()
                    }
                }
            }
        }
    }
}
