/*
 * Acts as one Function1 whose mapping is chosen by kind: 0 takes a message id, 5 formats a filter
 * size label, 6 takes a product slug, 7 yields a space, and the rest parse GraphQL response
 * objects from a ResponseReader. The argument must match the type that kind expects or the cast
 * throws ClassCastException, and each !! throws NullPointerException when a required field is
 * missing.
 */
package app.banner

import app.brand.WishlistBrandResult
import app.cart.SetBillingAddressMutation.UpdateMyCart
import app.cart.SetBillingAddressMutation.UpdateMyCart.Fragments
import app.cart2.CartAddress
import app.cart2.CartResult
import app.cart2.ItemDiscountDetail
import app.graphql.ConsciousHomepageQuery.Brands
import app.graphql.ConsciousHomepageQuery.Data4
import app.graphql.FilterProductLabelsQuery.FilterProductLabels
import app.graphql.MiscellaneousQuery.Miscellaneous
import app.graphql.MiscellaneousQuery.Pdp
import app.graphql.MiscellaneousQuery.PaymentAndShipping
import app.graphql.FilterProductLabelsQuery
import app.graphql.ReaderDispatch
import app.graphql.ResponseParser2
import app.home2.FilterSizeData
import app.remoteconfig.UiHelper
import app.foreground.IterableEmbeddedMessage
import com.dratero.shop.catalog.presentation.filters.FiltersPresenter
import com.dratero.shop.core.model.remote.ProductShortData
import com.apollographql.apollo.api.internal.ResponseReader

// Shared function object; kind selects which mapping is applied.
class ItemMapper(val kind: Int) : Function1<Any?, Any?> {

    /**
     * Always selects kind 5; the presenter does not affect the mapping.
     */
    constructor(presenter: FiltersPresenter) : this(5)

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> (value as IterableEmbeddedMessage).run { metadata.messageId }
            1 -> (value as ResponseReader).run {
                val fields = Brands.FIELDS
                // Fields are read positionally from FIELDS; __typename, position, link and the
                // data list are required, and each list element is parsed by ResponseParser2(0)
                // and must be a Data4.
                Brands(
                    __typename = readString(fields[0])!!,
                    position = readInt(fields[1])!!,
                    link = readString(fields[2])!!,
                    data = readList(fields[3], ResponseParser2(0))!!.map { it!! as Data4 }
                )
            }
            2 -> (value as ResponseReader).run {
                // items may be absent and then becomes null, but a null element inside it throws.
                FilterProductLabels(
                    __typename = readString(FilterProductLabels.FIELDS[0])!!,
                    items = readList(FilterProductLabels.FIELDS[1]) { it.readObject { r -> FilterProductLabelsQuery.Item.read(r) } }?.map { it!! }
                )
            }
            3 -> (value as ResponseReader).run {
                // Pdp's first four strings and first two lists are required, with the lists copied
                // into ArrayLists; the last two lists are optional.
                Miscellaneous(
                    __typename = readString(Miscellaneous.fields[0])!!,
                    pdp = readObject(Miscellaneous.fields[1]) { p -> Pdp(p.readString(Pdp.fields[0])!!, p.readString(Pdp.fields[1])!!, p.readString(Pdp.fields[2])!!, p.readString(Pdp.fields[3])!!, ArrayList(p.readList<String>(Pdp.fields[4]) { it.readString() }!!), ArrayList(p.readList<PaymentAndShipping>(Pdp.fields[5]) { item -> item.readObject<PaymentAndShipping> { PaymentAndShipping(it.readString(PaymentAndShipping.fields[0])!!, it.readString(PaymentAndShipping.fields[1])!!, it.readString(PaymentAndShipping.fields[2])!!) } }!!.map { it!! }), p.readList<String>(Pdp.fields[6]) { it.readString() }?.map { it!! }, p.readList<String>(Pdp.fields[7]) { it.readString() }?.map { it!! }) }!!,
                    checkoutMessage = readString(Miscellaneous.fields[2])!!
                )
            }
            4 -> (value as ResponseReader).run {
                WishlistBrandResult.Mapper.fromReader(this)
            }
            5 -> (value as FilterSizeData).let {
                // A schema of "INT" is dropped, so ("INT", "42") gives "42" and ("EU", "42") gives
                // "EU 42"; null parts are skipped, and two nulls give an empty string.
                listOfNotNull(it.schema.takeUnless { it == "INT" }, it.name).joinToString(" ")
            }
            6 -> (value as ProductShortData).productSlug
            // Returns a single space whatever Int is passed.
            7 -> (value as Int).run {
                UiHelper.screenWidth
                " "
            }

            8 -> (value as ResponseReader).run {
                UpdateMyCart(
                    __typename = readString(UpdateMyCart.FIELDS[0])!!,
                    fragments = Fragments(readFragment(Fragments.FIELDS[0]) { CartResult.CartResultMapper.fromReader(it) }!!)
                )
            }
            9 -> (value as ResponseReader).run {
                ItemDiscountDetail.Mapper.read(this)
            }
            else -> (value as ResponseReader).run {
                // Reached for kind 10 and every other value outside 0 to 9, including negatives.
                CartAddress.Mapper.fromReader(this)
            }
        }
    }
}
