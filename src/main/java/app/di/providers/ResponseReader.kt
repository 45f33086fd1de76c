/*
 * Turns Apollo response readers, list item readers and a few model objects into parsed values,
 * choosing the branch by kind. Object branches read fields by index from the type's FIELDS array
 * and hand nested objects or list items to other kind-indexed mappers. A read followed by !! makes
 * a missing required field throw. Kind 0 returns Unit, and any kind above 10 parses an order's
 * total net.
 */
package app.di.providers

import app.banner.ItemMapper
import app.brand.AuthResult
import app.brand.WishlistBrandResult
import app.cart.SetShippingAddressAndMethodMutation
import app.cart2.CartDiscountDetail
import app.cart2.CartResult
import app.cart2.OrderDetail
import app.cart2.PriceDetail
import app.entities.NamedItem
import app.graphql.ConsciousHomepageQuery
import app.graphql.FilterProductLabelsQuery
import app.graphql.ListItemMapper
import app.graphql.ModelParser2
import app.graphql.ReaderDispatch2
import app.graphql.WishlistAllQuery
import com.dratero.shop.core.model.SelectFormField
import form.field.views.FormFieldView

class ResponseReader(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> Unit
        1 -> { p1 as com.apollographql.apollo.api.internal.ResponseReader
            // FIELDS[1] is read as an Int but passed first to the Card constructor, so read order
            // and argument order differ.
            val r0 = p1.readString(ConsciousHomepageQuery.Card.FIELDS[0])!!
            val r1 = p1.readInt(ConsciousHomepageQuery.Card.FIELDS[1])!!
            val r2 = p1.readString(ConsciousHomepageQuery.Card.FIELDS[2])!!
            // Each element is parsed as a block ref by ListItemMapper(0). Both the list and every
            // element are required; a null element throws in map.
            val r3 = p1.readList(ConsciousHomepageQuery.Card.FIELDS[3]) { ListItemMapper(0).invoke(it) as ConsciousHomepageQuery.BlockRef }!!
            ConsciousHomepageQuery.Card(r1, r0, r2, r3.map { it!! })
        }
        2 -> { p1 as com.apollographql.apollo.api.internal.ResponseReader
            val r0 = p1.readString(FilterProductLabelsQuery.Item.FIELDS[0])!!
            val r1 = p1.readString(FilterProductLabelsQuery.Item.FIELDS[1])!!
            // The labels list has no !!, so a null list is passed on as null.
            val r2 = p1.readList(FilterProductLabelsQuery.Item.FIELDS[2]) { ModelParser2(1).invoke(it) as Any }
            FilterProductLabelsQuery.Item(r0, r1, r2)
        }
        3 -> { p1 as com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
            // Returns the plain string element, which may be null.
            p1.readString()
        }
        4 -> { p1 as com.apollographql.apollo.api.internal.ResponseReader
            val r0 = p1.readString(WishlistAllQuery.WishlistBrandItem.FIELDS[0])!!
            // The fragment body is parsed from the same reader by ItemMapper(4) and wrapped in the
            // fragments holder.
            val r1 = p1.readObject(WishlistAllQuery.WishlistBrandItem.WishlistBrandFragments.FIELDS[0]) { ItemMapper(4).invoke(it) as WishlistBrandResult }!!
            WishlistAllQuery.WishlistBrandItem(r0, WishlistAllQuery.WishlistBrandItem.WishlistBrandFragments(r1))
        }
        5 -> { p1 as NamedItem
            p1.name
        }
        6 -> { p1 as SelectFormField.Option
            p1.value
        }
        7 -> { p1 as FormFieldView
            p1.getFormField()
        }
        8 -> { p1 as com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
            // Each list element is read as an object and turned into an AuthResult.Entry by
            // ResponseMapper(7).
            p1.readObject { ResponseMapper(7).invoke(it) as AuthResult.Entry }
        }
        9 -> { p1 as com.apollographql.apollo.api.internal.ResponseReader
            val r0 = p1.readString(SetShippingAddressAndMethodMutation.UpdateMyCart.FIELDS[0])!!
            // Typename plus the cart fragment parsed by ModelParser2(6); both are required.
            val r1 = p1.readObject(SetShippingAddressAndMethodMutation.UpdateMyCart.Fragments.FIELDS[0]) { ModelParser2(6).invoke(it) as CartResult }!!
            SetShippingAddressAndMethodMutation.UpdateMyCart(r0, SetShippingAddressAndMethodMutation.UpdateMyCart.Fragments(r1))
        }
        10 -> { p1 as com.apollographql.apollo.api.internal.ResponseReader
            // Discount details are parsed entirely by the type's own Mapper.
            CartDiscountDetail.Mapper.fromReader(p1)
        }
        else -> { p1 as com.apollographql.apollo.api.internal.ResponseReader
            val r0 = p1.readString(OrderDetail.TotalNet.FIELDS[0])!!
            // The price fragment is read from the same reader by ReaderDispatch2(8), then wrapped
            // with the typename.
            val r1 = p1.readObject(OrderDetail.TotalNet.PriceFragments.FIELDS[0]) { ReaderDispatch2(8).invoke(it) as PriceDetail }!!
            OrderDetail.TotalNet(r0, OrderDetail.TotalNet.PriceFragments(r1))
        }
    }
}
