/*
 * Wraps one untyped source object and reads it differently in each interface method. Every
 * override casts source to its own type, so only the method matching the object passed in can be
 * called; the others throw ClassCastException. The no-argument constructor supplies an empty
 * ArrayList, which only applyTrails accepts. accept marks a MenuLanguagePresenter as loading and
 * shows progress, and SwitchedPresenterFunction1 uses it as a doOnSubscribe hook. apply drives
 * brand search queries, writeTo serializes a ResourceIdentifierInput, and get builds a
 * ConfigurationProvider.
 */
package app.dispatch

import android.content.Context
import android.graphics.Path
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.animation.content.TrimPathContent as AppBarOffsetListener
import androidx.viewbinding.ViewBinding
import brand.search.BrandSearchSupplier
import callbacks.Notifiable
import com.dratero.shop.auth.presentation.language.MenuLanguagePresenter
import com.dratero.shop.brands.presentation.search.BrandsSearchPresenter
import app.brandsearch.CompositeHandler
import app.brandsearch.ConfigurationProvider
import app.brandsearch.PresenterConsumer
import com.airbnb.lottie.utils.Utils as PathUtils
import app.cart.input.ResourceIdentifierInput
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableDefer
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.io.IOException
import java.util.ArrayList
import json.JsonWritable
import json.JsonWriter

class MultiCallbackAdapter(val source: Any) : Consumer<Disposable>, Notifiable, Function<String, Completable>, ViewBinding, JsonWritable {
    constructor() : this(ArrayList<Any>())

    /**
     * Applies each visible trim entry to path, dividing start and end by 100 and offset by 360.
     * For example, start 25, end 75 and offset 90 give 0.25, 0.75 and 0.25. Null and hidden
     * entries are skipped.
     */
    fun applyTrails(path: Path) {
        val items = source as ArrayList<*>
        // Walks the list from the last entry to the first
        var i = items.size - 1
        while (i >= 0) {
            val listener = items[i] as AppBarOffsetListener?
            if (listener != null && !listener.isHidden) {
                PathUtils.applyTrimPathIfNeeded(path, listener.start.value / 100.0f, listener.end.value / 100.0f, listener.offset.value / 360.0f)
            }
            i--
        }
    }

    override fun accept(it: Disposable) {
        val presenter = source as MenuLanguagePresenter
        presenter.loading = true
        presenter.getViewState().showProgress()
    }

    /**
     * Returns an empty Completable when s equals the stored query, so repeating the same input
     * starts no new search. Otherwise it stores the query first and defers the search, so
     * BrandSearchSupplier runs only when the Completable is subscribed.
     */
    override fun apply(s: String): Completable {
        val presenter = source as BrandsSearchPresenter
        val query = presenter.query
        val changed = query != s
        return if (changed) {
            presenter.query = s
            val supplier = BrandSearchSupplier(presenter, s)
            RxJavaPlugins.onAssembly(CompletableDefer(supplier))
        } else {
            RxJavaPlugins.onAssembly(CompletableEmpty.INSTANCE)
        }
    }

    override fun getRoot(): View {
        return source as TextView
    }

    @Throws(IOException::class)
    override fun writeTo(writer: JsonWriter) {
        val input = source as ResourceIdentifierInput
        val typeId = input.typeId
        // Only fields marked defined are written, so an undefined field is left out of the JSON
        // entirely rather than written as null.
        if (typeId.defined) {
            writer.writeString("typeId", typeId.value)
        }
        val resourceId = input.id
        if (resourceId.defined) {
            writer.writeString("id", resourceId.value)
        }
        val key = input.key
        if (key.defined) {
            writer.writeString("key", key.value)
        }
    }

    override fun get(): Any {
        // Reaches the Context through PresenterConsumer.presenter and then
        // CompositeHandler.target; each cast throws if the chain holds a different type.
        val context = ((source as PresenterConsumer<*>).presenter as CompositeHandler).target as Context
        return ConfigurationProvider(context)
    }
}
