package app.data.sources

import com.dratero.shop.core.model.remote.ProductShortData
import io.reactivex.rxjava3.core.Single

/**
 * A carousel holder whose source produces the carousel's products that are on screen.
 */
interface ProductShortSource: SingleSource<Any?> {

    /** The carousel's products that are at least partly on screen, read on subscription. */
    fun getProducts(): Single<out Any?> = load()
}
