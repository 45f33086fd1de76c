/*
 * Rx consumer that runs with the subscription's Disposable and has the presenter replace the list
 * entry for the given item. The disposable itself is never used.
 */
package app.favourites3

import com.dratero.shop.catalog.presentation.widgets.ZoomDetectConstraintLayout
import com.dratero.shop.favourites.presentation.tab.product.FavouriteProductsPresenter
import favourites.FavouriteProductItem
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import androidx.viewbinding.ViewBinding
import android.view.View

class FavouriteProductsConsumer(
    private val target: Any,
    private val item: Any
) : Consumer<Disposable>, ViewBinding {
    /**
     * Both fields are cast on every call, so wrong types fail here at runtime.
     */
    override fun accept(disposable: Disposable) {
        (target as FavouriteProductsPresenter).replaceItem(item as FavouriteProductItem)
    }

    override fun getRoot(): View {
        return target as ZoomDetectConstraintLayout
    }
}
