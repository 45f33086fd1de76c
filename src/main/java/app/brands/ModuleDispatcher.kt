/*
 * Turns one untyped argument into a result chosen by kind, so each kind value acts as a separate
 * Function1. Kind 0 registers a BrandLogoAdapterDelegate on a DelegationManager and returns Unit.
 * Kinds 1, 2, 3 and 5, and every value above 7, cast the argument to i.a, call a with a mapper and
 * cast the result to a nullable response type. Kinds 4, 6 and 7 cast it to i, pass entries of a
 * FIELDS array to its methods and build the object from what they return.
 */
package app.brands

import app.adapters.DelegationManager
import app.brands.carousel.ResponseFieldMapper
import app.brand.ProductResult
import app.cart2.AttributesResult
import app.cart2.CartResult
import app.cart2.OrderDetail
import app.graphql.AlertBannersQuery
import app.graphql.DesignerHomepageQuery
import app.graphql.HomepageQuery
import app.graphql.MappingFunction
import app.graphql.ModelMapper
import app.graphql.ReaderMapper
import app.graphql.UpdateUserAppNotificationPreferencesMutation
import app.util.ResponseMapper
import com.apollographql.apollo.api.ResponseField
import u4.i

class ModuleDispatcher(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            (p1 as DelegationManager).addDelegate(BrandLogoAdapterDelegate())
            Unit
        }
        1 -> (p1 as i.a).a(ModelMapper(0)) as AlertBannersQuery.DynamicAlertBanner?
        2 -> (p1 as i.a).a(ReaderMapper(1)) as DesignerHomepageQuery.Card?
        3 -> (p1 as i.a).a(ResponseMapper(2)) as HomepageQuery.MarketingBlock?
        4 -> {
            val reader = p1 as i
            val fields = UpdateUserAppNotificationPreferencesMutation.UpdatedUserPreferences.FIELDS
            // Each !! makes that field required, so a null throws NullPointerException, while the
            // values for fields[2] and fields[4] may stay null.
            UpdateUserAppNotificationPreferencesMutation.UpdatedUserPreferences(
                reader.a(fields[0])!!,
                reader.c<String>(fields[1] as ResponseField.CustomTypeField)!!,
                reader.d(fields[2]),
                reader.a(fields[3])!!,
                reader.a(fields[4]),
                reader.a(fields[5])!!,
            )
        }
        5 -> (p1 as i.a).a(MappingFunction(5)) as ProductResult.Mapping?
        6 -> {
            val reader = p1 as i
            val fields = CartResult.DiscountValue.FIELDS
            CartResult.DiscountValue(
                reader.a(fields[0])!!,
                reader.h(fields[1], ResponseFieldMapper(8)) as CartResult.AsAbsoluteDiscountValue?,
            )
        }
        7 -> {
            val reader = p1 as i
            val fields = OrderDetail.Customer.FIELDS
            val name = reader.a(fields[0])!!
            val secondValue = reader.a(fields[1])!!
            val thirdValue = reader.a(fields[2])
            val fourthValue = reader.a(fields[3])
            // The list itself must be non-null, and the map with !! throws if any element is null,
            // so Customer always gets non-null addresses.
            val addresses: List<OrderDetail.Address?> = reader.b(fields[4], ResponseFieldMapper(9))!!
            OrderDetail.Customer(name, secondValue, thirdValue, fourthValue, addresses.map { it!! })
        }
        else -> (p1 as i.a).a(ModelMapper(7)) as AttributesResult.AttributesRaw?
    }
}
