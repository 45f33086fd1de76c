/*
 * Whenever the list comes to rest, it lets the fragment react at once. After a 500 ms delay it
 * hands ViewCallable's result to FragmentConsumer and logs any error.
 */
package app.home.pavilion

import androidx.recyclerview.widget.RecyclerView
import app.callables.ViewCallable
import app.consumers.FragmentConsumer
import logging.AppLogger
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit

class PavilionScrollListener(
    val fragment: BasePavilionHomePageFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                fragment.onRecyclerViewAttached(recyclerView)
                val single = Single.fromCallable(ViewCallable(recyclerView, 1))
                fragment.scrollDisposable?.dispose()
                // The callable runs at subscription and only its result is delayed. An idle state
                // at 0 ms and another at 300 ms deliver once, at 800 ms, because the first job is
                // disposed.
                val disposable = single.delay(500L, TimeUnit.MILLISECONDS).subscribe(
                    FragmentConsumer(fragment, 3),
                    {
                        AppLogger.d(it)
                    }
                )
                // Also kept in the composite, so destroying the view cancels a job that is still
                // waiting.
                fragment.compositeDisposable.add(disposable)
                fragment.scrollDisposable = disposable
            }
        }
    }
}
