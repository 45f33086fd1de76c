package app.shop

import com.dratero.shop.core.model.local.Brand
import io.reactivex.rxjava3.functions.Function

/**
 * Maps brand slug to id; for duplicate slugs the last brand wins.
 */
object BrandMapper : Function<Any, Any> {

    override fun apply(t: Any): Any {
        val brands: List<Brand> = t as List<Brand>
        return brands.associate { b -> b.slug to b.id }
    }
}
