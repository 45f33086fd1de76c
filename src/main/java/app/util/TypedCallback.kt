/*
 * Holds one target and a kind value, and serves three interfaces. As an Rx Consumer it routes a
 * result to the target chosen by kind. As an Rx Function it reorders a product's images so the
 * thumbnail comes first. h writes a SetCartShippingAddressCustomType target out to a writer. The
 * expected type of target depends on the method called and on kind, and a mismatch throws
 * ClassCastException.
 */
package app.util

import app.cart.input.CustomFieldInputArrayWriter
import app.cart.input.ResourceIdentifierInput
import app.cart.input.SetCartShippingAddressCustomType
import app.dispatch.MultiCallbackAdapter
import app.dispatch3.BrandInFavourites
import app.home2.ProductCatalogData
import app.product.ProductViewModel
import com.dratero.shop.catalog.presentation.collection.CollectionPresenter
import com.dratero.shop.core.model.remote.ProductData
import com.dratero.shop.favourites.presentation.tab.brand.FavouriteBrandsPresenter
import com.dratero.shop.home.presentation.pavilion.BasePavilionHomePagePresenter
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.io.IOException

class TypedCallback(
    @JvmField var target: Any? = null,
    @JvmField val kind: Int = 4
) : Consumer<Any>, Function<Any, Any>, u4.c_2 {
    override fun accept(result: Any) {
        // Kind 2, the default 4 and every other unlisted value take the else branch, which treats
        // the result as BrandInFavourites.
        when (kind) {
            0 -> (target as Function1<Any, Any>).invoke(result)
            1 -> (target as CollectionPresenter).onCollectionLoaded(result as ProductCatalogData)
            3 -> (target as BasePavilionHomePagePresenter).onBrandUpdated(result as BrandInFavourites)
            else -> {
                val item = result as BrandInFavourites
                // Only brands marked as favourites set a pending target. All others are ignored.
                if (item.inFavourites) {
                    (target as FavouriteBrandsPresenter).setPendingTarget(item.brandSlug)
                }
            }
        }
    }
    
    /**
     * apply ignores kind, and target must be a ProductViewModel.
     */
    override fun apply(result: Any): Any {
        val data = result as ProductData
        val thumbnail = (target as ProductViewModel).productShort?.thumbnail
        val imageUrls = qm.p_2.Y(qm.p_2.x(data.images))
        // Move the thumbnail image to the front of the list
        if (!thumbnail.isNullOrEmpty()) {
            // [a,b,c] with thumbnail b becomes [b,a,c]. With thumbnail t not in the list, the
            // first image is replaced: [t,b,c]. An empty list stays empty.
            if (!imageUrls.isEmpty()) {
                if (imageUrls.contains(thumbnail)) {
                    imageUrls.remove(thumbnail)
                } else {
                    imageUrls.removeAt(0)
                }
                imageUrls.add(0, thumbnail)
            }
        }
        // Returns a new ProductData holding the reordered list.
        return data.copy(images = imageUrls)
    }
    
    @Throws(IOException::class)
    override fun h(writer: u4.d_2) {
        val input = target as SetCartShippingAddressCustomType
        val fields = input.fields
        if (fields.b) {
            val fieldList = fields.a as List<*>?
            writer.f("fields", if (fieldList != null) CustomFieldInputArrayWriter(fieldList) else null)
        }
        val type = input.type
        if (type.b) {
            val resourceIdentifier = type.a as ResourceIdentifierInput?
            writer.e("type", if (resourceIdentifier != null) MultiCallbackAdapter(resourceIdentifier) else null)
        }
        val typeKey = input.typeKey
        if (typeKey.b) {
            writer.a("typeKey", typeKey.a as String?)
        }
        val typeId = input.typeId
        if (typeId.b) {
            writer.a("typeId", typeId.a as String?)
        }
    }
}
