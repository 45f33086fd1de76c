/*
 * Builds the ConsciousPage model from one consciousPage response object by reading each section's
 * values by position in its FIELDS array. invoke reads the six top-level values and passes each
 * section to a private reader. Those readers read list items as objects and pass each item's
 * fragment to the shared fragment helper, which maps it with the app's banner, product, block or
 * brand mappers. A !! on a read turns a missing required value into NullPointerException, so the
 * whole page fails instead of returning a partial model.
 */
package app.graphql

import app.brand.BlockDataResult
import app.brand.BrandDataResult
import app.brand.CatalogProductResult
import app.brand.PromotionBannerData
import app.brand.SummaryBrandResult
import app.graphql.ConsciousHomepageQuery.Brands
import app.graphql.ConsciousHomepageQuery.Card
import app.graphql.ConsciousHomepageQuery.ConsciousPage
import app.graphql.ConsciousHomepageQuery.Data1
import app.graphql.ConsciousHomepageQuery.Data2
import app.graphql.ConsciousHomepageQuery.Data3
import app.graphql.ConsciousHomepageQuery.Data4
import app.graphql.ConsciousHomepageQuery.Header
import app.graphql.ConsciousHomepageQuery.MeetBrand
import app.graphql.ConsciousHomepageQuery.NewProductBlock
import app.graphql.ConsciousHomepageQuery.Product
import app.graphql.ConsciousHomepageQuery.Product1
import app.graphql.ConsciousHomepageQuery.PromotionBanners
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reader of the consciousPage object of ConsciousHomepageQuery ([index] 0, as
 * ConsciousHomepageQueryParser asks for it), with its sections in the order of ConsciousPage.FIELDS.
 * Sections are nullable; within a section, fields declared non-null must be present.
 */
class ConsciousPageReader(private val index: Int) : (ResponseReader) -> ConsciousPage {
    /**
     * Implementing the function type lets an instance be passed wherever a (ResponseReader) ->
     * ConsciousPage block is expected.
     */
    override fun invoke(reader: ResponseReader): ConsciousPage {
        // Any index other than 0 throws IllegalStateException before anything is read.
        check(index == 0) { "No conscious page reader $index" }
        val f = ConsciousPage.FIELDS
        // Arguments follow FIELDS order: f[0] is a required string, f[1], f[4] and f[5] are single
        // objects, and f[2] and f[3] are lists; only f[0] carries !!, so the other five may be
        // null.
        return ConsciousPage(
            reader.readString(f[0])!!,
            reader.readObject(f[1]) { promotionBanners(it) },
            reader.readList(f[2]) { item -> item.readObject { newProductBlock(it) } },
            reader.readList(f[3]) { item -> item.readObject { card(it) } },
            reader.readObject(f[4]) { meetBrand(it) },
            reader.readObject(f[5]) { brands(it) }
        )
    }

    /**
     * Two required strings, then an Int at position 2, then the banner list, which is required
     * once the section is present; each Data1 entry fails if its banner fragment is absent.
     */
    private fun promotionBanners(reader: ResponseReader): PromotionBanners {
        val f = PromotionBanners.FIELDS
        return PromotionBanners(
            reader.readString(f[0])!!, reader.readString(f[1])!!, reader.readInt(f[2])!!,
            reader.readList(f[3]) { item ->
                item.readObject {
                    Data1(it.readString(Data1.FIELDS[0])!!, Data1.Fragments(fragment(it, Data1.Fragments.FIELDS) { banner -> PromotionBannerData.Mapper.map(banner) }))
                }
            }!!
        )
    }

    private fun newProductBlock(reader: ResponseReader): NewProductBlock {
        val f = NewProductBlock.FIELDS
        return NewProductBlock(
            reader.readString(f[0])!!, reader.readString(f[1])!!, reader.readInt(f[2])!!,
            reader.readObject(f[3]) {
                // All four header strings are required, so one missing value fails the whole
                // new-product block.
                Header(it.readString(Header.FIELDS[0])!!, it.readString(Header.FIELDS[1])!!, it.readString(Header.FIELDS[2])!!, it.readString(Header.FIELDS[3])!!)
            }!!,
            reader.readList(f[4]) { item ->
                item.readObject {
                    Product(it.readString(Product.FIELDS[0])!!, Product.Fragments(fragment(it, Product.Fragments.FIELDS) { p -> CatalogProductResult.ProductMapper.map(p) }))
                }
            }!!
        )
    }

    /**
     * The order here is string, Int, string and then the list, which differs from the banner and
     * product sections' string, string, Int.
     */
    private fun card(reader: ResponseReader): Card {
        val f = Card.FIELDS
        return Card(
            reader.readString(f[0])!!, reader.readInt(f[1])!!, reader.readString(f[2])!!,
            reader.readList(f[3]) { item ->
                item.readObject {
                    Data2(it.readString(Data2.FIELDS[0])!!, Data2.Fragments(fragment(it, Data2.Fragments.FIELDS) { block -> blockData(block) }))
                }
            }!!
        )
    }

    /**
     * Only position 3 may be null; the other five strings are required.
     */
    private fun blockData(reader: ResponseReader): BlockDataResult {
        val f = BlockDataResult.RESPONSE_FIELDS
        return BlockDataResult(
            reader.readString(f[0])!!, reader.readString(f[1])!!, reader.readString(f[2])!!,
            reader.readString(f[3]), reader.readString(f[4])!!, reader.readString(f[5])!!
        )
    }

    /**
     * Once the section is present, both the single brand object and the product list are required.
     */
    private fun meetBrand(reader: ResponseReader): MeetBrand {
        val f = MeetBrand.FIELDS
        return MeetBrand(
            reader.readString(f[0])!!, reader.readInt(f[1])!!,
            reader.readObject(f[2]) {
                Data3(it.readString(Data3.FIELDS[0])!!, Data3.Fragments(fragment(it, Data3.Fragments.FIELDS) { brand -> BrandDataResult(brand) }))
            }!!,
            reader.readList(f[3]) { item ->
                item.readObject {
                    Product1(it.readString(Product1.FIELDS[0])!!, Product1.Fragments(fragment(it, Product1.Fragments.FIELDS) { p -> CatalogProductResult.ProductMapper.map(p) }))
                }
            }!!
        )
    }

    /**
     * Reads string, Int and string like card does, then a required list whose entries each carry a
     * summary brand fragment.
     */
    private fun brands(reader: ResponseReader): Brands {
        val f = Brands.FIELDS
        return Brands(
            reader.readString(f[0])!!, reader.readInt(f[1])!!, reader.readString(f[2])!!,
            reader.readList(f[3]) { item ->
                item.readObject {
                    Data4(it.readString(Data4.FIELDS[0])!!, Data4.Fragments(fragment(it, Data4.Fragments.FIELDS) { brand -> SummaryBrandResult.Mapper.fromReader(brand) }))
                }
            }!!
        )
    }

    /**
     * Every Fragments.FIELDS array is read only at position 0 here, and !! turns a missing
     * fragment into NullPointerException.
     */
    private fun <T : Any> fragment(reader: ResponseReader, fields: Array<ResponseField>, read: (ResponseReader) -> T): T =
        reader.readFragment(fields[0], read)!!
}
