package app.graphql

import content.ContentBlock
import content.PageContent
import content.SectionGroup
import app.brand.CatalogProductResult
import parser.SectionReaderFactory
import app.graphql.input.ImageInfo

/**
 * Groups several response reader lambdas in one class; [index] picks the one to run.
 */
class ResponseReaderFactory(private val index: Int) : (Any) -> Any {
    /**
     * The caller must pick the index that matches the reader type it passes; any other input type
     * makes the cast throw ClassCastException.
     */
    override fun invoke(input: Any): Any {
        when (index) {
            0 -> {
                val reader0 = input as u4.i_2.a_2

                return reader0.a(ModelReaderFactory(0)) as ConsciousHomepageQuery.ProductEntry
            }
            1 -> {
                val reader0 = input as u4.i_2.a_2

                return reader0.a(ModelReaderFactory(1)) as FeaturedProductsQuery.Featured_product
            }
            2 -> {
                val reader0 = input as u4.i_2.a_2

                return reader0.a(ObjectReaderFactory(2)) as NavigationItemsQuery.TopLevelCategory
            }
            3 -> {
                val reader0 = input as u4.i_2

                val fields = WishlistProductsQuery.WishlistProducts.RESPONSE_FIELDS
                // Each !! marks a field the response must contain; a null here throws instead of
                // building a partial object.
                val typename = reader0.a(fields[0])!!
                val items = reader0.b(fields[1], ObjectReaderFactory(3))!!
                // The count field is read after the items even though the constructor takes it
                // before them.
                val count = androidx.fragment.app.o_2.a(reader0, fields[2])
                return WishlistProductsQuery.WishlistProducts(typename, count, items)
            }
            4 -> {
                val reader0 = input as u4.i_2

                return CatalogProductResult.Brand2(reader0.a(
                        CatalogProductResult.Brand2.RESPONSE_FIELDS[0])!!, reader0.c<Any>(
                        CatalogProductResult.Brand2.RESPONSE_FIELDS[1] as s4.q_2.d_2)!! as String, reader0.a(
                        CatalogProductResult.Brand2.RESPONSE_FIELDS[2])!!,
                        reader0.a(CatalogProductResult.Brand2.RESPONSE_FIELDS[3]).let {
                            // The image field may be absent, so null passes through rather than
                            // being parsed.
                            if (it == null) null else ImageInfo.fromString(
                                    it)
                        })
            }
            5 -> {
                val reader0 = input as u4.i_2

                return ContentBlock.fromReader(reader0)
            }
            6 -> {
                val reader0 = input as u4.i_2

                return PageContent.Section(reader0.a(PageContent.Section.RESPONSE_FIELDS[0])!!,
                        reader0.f(PageContent.Section.RESPONSE_FIELDS[1], SectionReaderFactory(6))!! as PageContent.SectionData)
            }
            else -> {
                val reader0 = input as u4.i_2

                // Fields 2, 4 and 5 are read without !!, so the response may leave them null.
                return SectionGroup.LinkItem(reader0.a(SectionGroup.LinkItem.RESPONSE_FIELDS[0])!!, reader0.a(
                        SectionGroup.LinkItem.RESPONSE_FIELDS[1])!!, reader0.a(
                        SectionGroup.LinkItem.RESPONSE_FIELDS[2]), reader0.a(
                        SectionGroup.LinkItem.RESPONSE_FIELDS[3])!!, reader0.a(
                        SectionGroup.LinkItem.RESPONSE_FIELDS[4]), reader0.a(
                        SectionGroup.LinkItem.RESPONSE_FIELDS[5]))
            }
        }
    }
}
