package app.repository

import com.dratero.shop.core.model.local.Brand
import io.reactivex.rxjava3.functions.Function

/** The stored brands of one language, keyed by slug. */
object StoredBrandsMapper : Function<List<Brand>, Map<String, Brand>> {
    override fun apply(brands: List<Brand>): Map<String, Brand> = brands.associateBy { it.slug }
}
