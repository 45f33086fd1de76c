package extensions

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.util.applySchedulers
import app.util.restoreRecyclerViewState
import app.util.subscribeSafely
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable

/** The home carousels' names of the shared Rx and scroll-state helpers of app.util. */
fun Completable.applyCompletableSchedulers(): Completable = applySchedulers()

fun Completable.subscribeCompletableSafely(onComplete: () -> Unit): Disposable = subscribeSafely(onComplete = onComplete)

fun RecyclerView.ViewHolder.restoreState(parentState: Bundle, key: String) = restoreRecyclerViewState(parentState, key)
