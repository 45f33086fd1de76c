package holders

import com.dratero.shop.core.model.remote.ProductShortData
import io.reactivex.rxjava3.core.Single

/** A designer home page row whose products carousel reports the products on screen. */
interface ProductsViewHolder {
    fun source(): Single<List<ProductShortData>>
}
