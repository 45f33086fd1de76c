/*
 * Applies one of thirteen conversions chosen by the kind fixed at construction. Some pull an id or
 * a display name from a model, one registers a catalog adapter delegate, and the rest read a
 * GraphQL response object into a query model. The reading branches take values from each model's
 * FIELDS array by index and pass them to its constructor. Required values are asserted with !!, so
 * a missing one throws NullPointerException. Kinds above 11 only cast the string argument and
 * return a constant.
 */
package app.rx.handlers

import app.adapters.DelegationManager
import app.brand.ProductResult
import app.cart2.CartResult
import app.cart2.DiscountDetail
import app.cart2.ItemDiscountDetail
import app.cart2.OrderDetail
import app.cart2.VariantDetail
import app.data.FieldMapper
import app.di.providers.ModelParserFunction
import app.graphql.AlertBannersQuery
import app.graphql.DesignerHomepageQuery
import app.graphql.HomepageQuery
import app.graphql.MappingFunction
import app.graphql.ObjectReaderDispatch
import app.graphql.StorefrontCollectionQuery
import app.home2.EditData
import app.home2.FilterColor
import app.ui.catalog2.CatalogAdapterDelegate
import com.dratero.shop.core.model.remote.ProductShortData
import kotlin.jvm.functions.Function1
import ui.listeners.ObjectReaderListener

class ResponseMapper(val kind: Int) : Function1<Any, Any?> {
    override fun invoke(obj: Any): Any? {
        when (kind) {
            0 -> return (obj as EditData).id
            // Kinds 1, 3 and 10 pass a mapping object to the argument's a method and cast the
            // result to the target model.
            1 -> return (obj as u4.i_2.a_2).a(ObjectReaderDispatch(0)) as AlertBannersQuery.AlertBannerData
            2 -> {
                val reader = obj as u4.i_2
                val fields = DesignerHomepageQuery.PromotionBanners.FIELDS
                val typename = reader.a(fields[0])!!
                val title = reader.a(fields[1])!!
                val count = androidx.fragment.app.o_2.a(reader, fields[2])
                val banners = reader.b(fields[3], FieldMapper(3))!!
                // Constructor order differs from field order: the value from fields[2] goes first,
                // then fields[0] and fields[1], then the banners. Each banner is asserted non-null
                // and cast.
                return DesignerHomepageQuery.PromotionBanners(
                    count,
                    typename,
                    title,
                    banners.map { it!! as DesignerHomepageQuery.Banner }
                )
            }
            3 -> return (obj as u4.i_2.a_2).a(ObjectReaderListener(2)) as HomepageQuery.ActionBlock
            4 -> {
                val reader = obj as u4.i_2
                val fields = StorefrontCollectionQuery.Collection.FIELDS
                return StorefrontCollectionQuery.Collection(
                    reader.a(fields[0])!!,
                    reader.c<String>(fields[1] as s4.q_2.d_2)!!,
                    reader.a(fields[2])!!,
                    reader.a(fields[3])!!,
                    reader.a(fields[4])!!,
                    reader.a(fields[5]),
                    reader.a(fields[6]),
                    reader.a(fields[7])
                )
            }
            5 -> return (obj as FilterColor).id
            6 -> {
                (obj as DelegationManager<List<Any>>).addDelegate(CatalogAdapterDelegate())
                return Unit
            }
            7 -> {
                val reader = obj as u4.i_2
                val fields = ProductResult.Certification.FIELDS
                return ProductResult.Certification(
                    reader.a(fields[0])!!,
                    androidx.fragment.app.o_2.a(reader, fields[1]),
                    reader.a(fields[2])!!
                )
            }
            8 -> {
                val reader = obj as u4.i_2
                val typename = reader.a(CartResult.DiscountedPricePerQuantity.FIELDS[0])!!
                // The discount detail is read from the nested Fragments field list with h and
                // MappingFunction(4). It is then wrapped in Fragments next to the typename.
                val discountDetail = reader.h(
                    CartResult.DiscountedPricePerQuantity.Fragments.FIELDS[0],
                    MappingFunction(4)
                )!! as DiscountDetail
                return CartResult.DiscountedPricePerQuantity(
                    typename,
                    CartResult.DiscountedPricePerQuantity.Fragments(discountDetail)
                )
            }
            9 -> {
                val reader = obj as u4.i_2
                val typename = reader.a(OrderDetail.DiscountCode.FIELDS[0])!!
                val itemDiscountDetail = reader.h(
                    OrderDetail.DiscountCode.Fragments.FIELDS[0],
                    ModelParserFunction(7)
                )!! as ItemDiscountDetail
                return OrderDetail.DiscountCode(typename, OrderDetail.DiscountCode.Fragments(itemDiscountDetail))
            }
            10 -> return (obj as u4.i_2.a_2).a(MappingFunction(6)) as VariantDetail.Image
            11 -> {
                val product = obj as ProductShortData
                val name = product.productName
                // A name that is empty or only whitespace falls back to the slug, so name "  "
                // with slug "red-dress" returns "red-dress".
                if (name.isBlank()) return product.productSlug
                return name
            }
            else -> {
                obj as String
                // The argument is only cast, so a non-String still throws, and the result is
                // always the same constant.
                return "appAndroid"
            }
        }
    }
}
