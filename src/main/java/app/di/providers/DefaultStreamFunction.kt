package app.di.providers

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/**
 * The error step of a view model's scheduled stream: logs the error, which still reaches the
 * subscriber (as BaseViewModel.applyIoSchedulers does).
 */
object DefaultStreamFunction : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.d(error)
    }
}
