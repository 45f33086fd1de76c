package app.brandsearch

import app.ui.callbacks2.SignUpWithEmailView
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import moxy.MvpPresenter

/**
 * A value that the app graph hands on, tagged with the kind of job it serves: kind 8 holds the
 * OptInPopupChecker that MainPresenter reads back from [result]. As a subscription step, kind 1 is
 * the email sign-up request starting (app/ui/callbacks2/ClickAction.kt): the sign-up presenter's
 * view shows its loading state until the request ends.
 */
class CompositeHandler(val result: Any?, val type: Int) : Consumer<Disposable> {

    /** The same value, under the name that the presenter-side callers read. */
    val target: Any?
        get() = result

    override fun accept(disposable: Disposable) {
        when (type) {
            1 -> ((result as MvpPresenter<*>).viewState as SignUpWithEmailView).showLoading()
        }
    }
}
