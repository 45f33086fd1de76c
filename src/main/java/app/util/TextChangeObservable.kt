/*
 * Emits an EditText's text changes to each subscriber through a TextViewTextChangeDisposable. That
 * one object is registered as a lifecycle observer, handed to the observer as its disposable, and
 * attached as the text watcher.
 */
package app.util

import android.widget.EditText
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import java.lang.ref.WeakReference

class TextChangeObservable(viewRef: WeakReference<EditText>, private val editView: EditText, private val lifecycle: androidx.lifecycle.Lifecycle) : Observable<CharSequence>() {
    
    private val viewRef: WeakReference<EditText> = viewRef
    
    override fun subscribeActual(observer: Observer<in CharSequence>) {
        val listener = TextViewTextChangeDisposable(this.viewRef, observer)
        // Lifecycle.addObserver must run on the main thread, so it is posted there. It may
        // therefore run after the watcher is already attached.
        AndroidSchedulers.mainThread().scheduleDirect { this.lifecycle.addObserver(listener) }
        observer.onSubscribe(listener)
        this.editView.addTextChangedListener(listener)
    }
}
