package holders

import com.dratero.shop.core.model.remote.BrandData
import io.reactivex.rxjava3.core.Single

/** A conscious home page row whose brands carousel reports the brands on screen. */
interface BrandCarouselHolder {
    fun getVisibleItems(): Single<List<BrandData>>
}
