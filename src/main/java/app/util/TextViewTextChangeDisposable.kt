/*
 * Emits a TextView's text to an RxJava observer on each change. When it is disposed, or when an
 * observed lifecycle reaches ON_DESTROY, it clears focus, removes itself as the text watcher and
 * completes the observer. The view is held weakly, so if the view has been collected that cleanup
 * is skipped.
 */
package app.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer
import java.lang.ref.WeakReference

internal class TextViewTextChangeDisposable<T : TextView>(
    private val viewReference: WeakReference<T>,
    private val observer: Observer<in CharSequence>
):
    MainThreadDisposable(),
    TextWatcher,
    LifecycleObserver {
    override fun afterTextChanged(s: Editable) {
        // Nothing to do here.
    }

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
        // Nothing to do here.
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDispose() {
        // If the view was already collected, the observer gets no onComplete.
        viewReference.get()?.let {
            it.clearFocus()
            it.removeTextChangedListener(this)
            observer.onComplete()
        }
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        // A change can arrive after disposal is requested but before the watcher is removed, so
        // disposed instances drop it.
        if (!isDisposed) {
            observer.onNext(s)
        }
    }
}
