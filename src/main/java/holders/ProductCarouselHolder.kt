package holders

import com.dratero.shop.core.model.remote.ProductShortData
import io.reactivex.rxjava3.core.Single

/** A conscious home page row whose products carousel reports the products on screen. */
interface ProductCarouselHolder {
    fun getVisibleItems(): Single<List<ProductShortData>>
}
