package holders

import com.dratero.shop.core.model.remote.BrandData
import io.reactivex.rxjava3.core.Single

/** A designer home page row whose brands carousel reports the brands on screen. */
interface BrandsViewHolder {
    fun source(): Single<List<BrandData>>
}
