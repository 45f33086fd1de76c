package app.ui.clicks

import android.view.View
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.cart.input.SetCartLineItemSupplyChannel
import app.repository.ShopSaveTask
import app.session.AppDependencies
import app.repository.LocalAuthStore
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.dratero.shop.auth.presentation.login.LoginPresenter
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiConsumer
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.io.IOException
import java.util.LinkedHashSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Which type target must be depends on the method called and, for accept, on kind. A mismatched
 * pairing fails with ClassCastException.
 */
class MultiCallback(val target: Any, val kind: Int) : Consumer<Any>, BiConsumer<Any?, Throwable?>,
    OnApplyWindowInsetsListener, Flow<Any?>, InputFieldMarshaller, Function<Any, Any> {
    /**
     * The no-arg form wraps an empty LinkedHashSet with kind 4.
     */
    constructor() : this(LinkedHashSet<Any>(), 4)

    override fun accept(o1: Any) {
        when (kind) {
            // kind 0 runs on subscription and only shows the loading state.
            0 -> {
        val d = o1 as Disposable
        (target as LoginPresenter).viewState.showLoading()
            }
            else -> {
        // Any other kind expects a User and applies the language for its memberId.
        val user = o1 as User
        val languageManager = (target as AppDependencies).languageManager
        languageManager.setLanguage(user.memberId, qm.s_2.k)
            }
        }
    }

    /**
     * Returns a Completable that runs ShopSaveTask only when it is subscribed, not when apply is
     * called.
     */
    override fun apply(o1: Any): Any {
        val list = o1 as List<*>
        val client = (target as LocalAuthStore).client
        val task = ShopSaveTask(client, list)
    return Completable.fromCallable(task)

    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        var result = insets
        val top = insets.systemWindowInsetTop
        // The status guard may take over the top inset.
        val newTop = (target as AppCompatDelegateImpl).updateStatusGuard(insets, null)
        // Insets are rebuilt only if the guard changed the top value, and left, right and bottom
        // are kept. For example, a top of 63 returned as 0 replaces just the top.
        if (top != newTop) {
            result = insets.replaceSystemWindowInsets(
                insets.systemWindowInsetLeft,
                newTop,
                insets.systemWindowInsetRight,
                insets.systemWindowInsetBottom
            )
        }
        // Dispatching continues to the view's default handling with the possibly adjusted insets.
        return ViewCompat.onApplyWindowInsets(view, result)
    }

    /**
     * The callback runs only when both the value and the error are null. Any error or non-null
     * value is ignored.
     */
    override fun accept(o1: Any?, e: Throwable?) {
        if (o1 == null && e == null) {
        val m = this.target as () -> Unit
        m()
        }
    }

    /**
     * Collection is delegated to the flow held in target.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        (target as Flow<Any?>).collect(qn.m_2(collector))
    }

    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {

        // Only defined fields are written, and a defined null supplyChannel passes null to
        // writeObject.
        val input = this.target as SetCartLineItemSupplyChannel
        with(writer) {

        if (input.lineItemId.defined) {
        writeString("lineItemId", input.lineItemId.value)
        }
        if (input.supplyChannel.defined) {
        writeObject("supplyChannel", input.supplyChannel.value?.marshaller())
        }
        if (input.lineItemKey.defined) {
        writeString("lineItemKey", input.lineItemKey.value)
        }
        }
    }
}
