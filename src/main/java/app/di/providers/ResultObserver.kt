/*
 * Shows each one-shot error message at most once through LazyOnce: string errors via the host's
 * showToast, resource errors as a short Toast with the resolved string.
 */
package app.di.providers

import android.widget.Toast
import app.dispatch3.ErrorMessage
import util.once.LazyOnce

class ResultObserver(
    private val host: BaseFragment,
) : Function1<LazyOnce<ErrorMessage>, Unit> {
    override fun invoke(it: LazyOnce<ErrorMessage>) {
        it.invokeOnce { message ->
            when (message) {
                is ErrorMessage.StringError -> host.showToast(message.message)
                is ErrorMessage.ResourceError -> Toast.makeText(host.context, host.getString(message.resId), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
