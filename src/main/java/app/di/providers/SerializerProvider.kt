/*
 * Builds one of three values on demand, picked by the type code: a database service from the local
 * store component, a serializer for CollectionItemAnalyticsData and its Brand, Category and
 * Product subclasses, or the result of h7.d_2().
 */
package app.di.providers

import app.di.LocalStoreHolder
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import kotlinx.serialization.KSerializer

class SerializerProvider(
    val type: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                return LocalStoreHolder.component.createDatabaseService()
            }
            1 -> {
                val baseClass = CollectionItemAnalyticsData::class
                // The subclasses and serializers arrays are matched by position, so an entry added
                // to one needs its partner at the same index in the other.
                val subclasses = arrayOf(
                    CollectionItemAnalyticsData.Brand::class,
                    CollectionItemAnalyticsData.Category::class,
                    CollectionItemAnalyticsData.Product::class
                )
                val serializers = arrayOf<KSerializer<*>>(
                    CollectionItemAnalyticsData.Brand.serializer(),
                    CollectionItemAnalyticsData.Category.serializer(),
                    CollectionItemAnalyticsData.Product.serializer()
                )
                return zn.e_2(
                    "com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData",
                    baseClass,
                    subclasses,
                    serializers
                )
            }
            else -> {
                h7.d_2()
            }
        }
    }
}
