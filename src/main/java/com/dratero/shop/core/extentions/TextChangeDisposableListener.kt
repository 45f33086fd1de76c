/*
 * Turns a TextView's text changes into an RxJava stream, passing each new text to the observer
 * until it is disposed. The view is held only weakly. Disposal, either through Rx or through the
 * lifecycle's ON_DESTROY event, removes the watcher, clears focus and completes the observer.
 */
package com.dratero.shop.core.extentions

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer
import java.lang.ref.WeakReference

private class TextChangeDisposableListener<T : TextView>(
    private val view: WeakReference<T>,
    private val observer: Observer<in CharSequence>
) : MainThreadDisposable(),
    TextWatcher,
    LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDispose() {
        // If the view has already been collected, nothing is detached and the observer is not
        // completed.
        view.get()?.apply {
            clearFocus()
            removeTextChangedListener(this@TextChangeDisposableListener)
            observer.onComplete()
        }
    }

    override fun afterTextChanged(s: Editable) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // This check drops any change that arrives after disposal but before the watcher is
        // removed.
        if (!isDisposed()) {
            observer.onNext(s)
        }
    }
}
