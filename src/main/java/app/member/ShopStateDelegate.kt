/*
 * Multipurpose holder whose two untyped slots are read differently by each role it plays:
 * delegated property, view binding root, Rx catalog loader, or frame-info filler. The secondary
 * constructors either put one value in both slots or seed item with a fresh b_2.
 */
package app.member

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.catalog.CatalogRepository
import app.mapping.CatalogMapper
import com.dratero.shop.core.model.GenderType
import app.shop.common.p0_2
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import km.a_2
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import r3.b_2

class ShopStateDelegate(
    var item: Any?,
    val productMapper: Any?
) : Function<String, Single<*>>, ReadWriteProperty<Any, Any?>, ViewBinding {

    constructor(value: a_2) : this(value, value)

    constructor() : this(b_2<Any?>(), null)

    constructor(value: p0_2) : this(b_2<Any?>(), value)

    override fun getValue(thisRef: Any, property: KProperty<*>): Any? {
        return item
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        this.item = value
    }

    override fun getRoot(): View {
        return item as LinearLayout
    }

    /**
     * As a loader, item must be a ShopContext and productMapper a GenderType; the language comes
     * from the account repository, the shop's catalog is cast to CatalogRepository, and the API
     * result is mapped through CatalogMapper.
     */
    override fun apply(memberId: String): Single<*> {
        val shopContext = item as ShopContext
        val service = shopContext.shop
        val language = shopContext.repository.language
        val shopType = productMapper as GenderType
        val catalogRepository = service.catalog as CatalogRepository
        return catalogRepository.api.getCatalog(language, shopType, memberId)
            .map(CatalogMapper(catalogRepository, 2))
    }

    /**
     * Ignores its argument and returns productMapper, which must be a p0_2.
     */
    fun a(frameInfo: b_2<*>): Any? {
        return productMapper as p0_2
    }

    // Fills the shared frame info and resolves the value for it.
    fun b(a: Float, b: Float, c: Any?, d: Any?, e: Float, f: Float, g: Float): Any? {
        // Requires item to hold a b_2, as the no-argument and p0_2 constructors set it; its fields
        // are overwritten in place before a is called.
        val frameInfo = item as b_2<Any?>
        frameInfo.a = a
        frameInfo.b = b
        frameInfo.c = c
        frameInfo.d = d
        frameInfo.e = e
        frameInfo.f = f
        frameInfo.g = g
        return this.a(frameInfo)
    }
}
