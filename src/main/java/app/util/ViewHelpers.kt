package app.util

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.dratero.shop.core.presentation.adapter.BaseDelegationAdapter
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxjava3.core.Observable
import java.lang.ref.WeakReference

/**
 * Visibility, touch area and inflater helpers under the names that views call; they use ViewExtensions.
 */

fun View.showView() = show()

fun View.hideView() = hide()

@JvmName("showViewOf")
fun showView(view: View) = view.show()

@JvmName("hideViewOf")
fun hideView(view: View) = view.hide()

/** The call forms of show, hide and shake, as first-commit fragments call them. */
@JvmName("showOf")
fun show(view: View) = view.show()

@JvmName("hideOf")
fun hide(view: View) = view.hide()

@JvmName("shakeOf")
fun shake(view: View) = view.shake()

fun View.makeVisible() = show()

fun View.makeHidden() = makeInvisible()

fun View.visible() = show()

/**
 * Grows the touch area by size on every side once the parent is laid out.
 */
fun View.expandTouchArea(size: Int) = postAfterLayout(size)

@JvmName("expandTouchAreaOf")
fun expandTouchArea(view: View, size: Int) = view.postAfterLayout(size)

val View.layoutInflater: android.view.LayoutInflater
    get() = android.view.LayoutInflater.from(context)

fun layoutInflater(view: View): android.view.LayoutInflater = android.view.LayoutInflater.from(view.context)

fun TextView.applyText(text: CharSequence?) {
    this.text = text
}

/**
 * Clears the layout's error as soon as its field is edited.
 */
fun TextInputLayout.resetErrorOnEdit() {
    editText?.doAfterTextChanged { error = null }
}

/**
 * The field's text on every change, until the view's lifecycle (the fragment view's) is destroyed.
 */
fun EditText.textChanges(): Observable<CharSequence> =
    TextChangeObservable(WeakReference(this), this, requireNotNull(findViewTreeLifecycleOwner()).lifecycle)

fun EditText.textChanges(lifecycle: androidx.lifecycle.Lifecycle): Observable<CharSequence> =
    TextChangeObservable(WeakReference(this), this, lifecycle)

/**
 * The list adapter that the screens' lists use.
 */
@Suppress("UNCHECKED_CAST")
fun RecyclerView.listAdapter(): BaseDelegationAdapter<Any> = adapter as BaseDelegationAdapter<Any>
