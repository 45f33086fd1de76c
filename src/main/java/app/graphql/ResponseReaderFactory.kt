/*
 * Builds response models from Apollo readers, picking one of eight branches by the index given at
 * construction. The list-item branches open a nested object and delegate to ModelReaderFactory or
 * ObjectReaderFactory with a fixed index. The other branches read fields directly from the reader
 * they are given. The caller must pass the reader type that the chosen branch casts to.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ResponseField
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
    override fun invoke(input: Any): Any {
        when (index) {
            0 -> {
                val reader0 = input as ResponseReader.ListItemReader

                return reader0.readObject(ModelReaderFactory(0)) as ConsciousHomepageQuery.Product
            }
            1 -> {
                val reader0 = input as ResponseReader.ListItemReader

                return reader0.readObject(ModelReaderFactory(1)) as FeaturedProductsQuery.Featured_product
            }
            2 -> {
                val reader0 = input as ResponseReader.ListItemReader

                return reader0.readObject(ObjectReaderFactory(2)) as NavigationItemsQuery.TopLevelCategory
            }
            3 -> {
                val reader0 = input as ResponseReader

                // The reads run in field order (typename, list, count), but the constructor takes
                // count before items, so the locals reorder them.
                val fields = WishlistProductsQuery.WishlistProducts.RESPONSE_FIELDS
                val typename = reader0.readString(fields[0])!!
                val items = reader0.readList(fields[1], ObjectReaderFactory(3))!!
                val count = reader0.readInt(fields[2])!!
                return WishlistProductsQuery.WishlistProducts(typename, count, items)
            }
            4 -> {
                val reader0 = input as ResponseReader

                // Field 1 is a custom scalar read as Any and cast to String. Field 3 is optional:
                // only a non-null value goes through ImageInfo.fromRawValue, so a missing image
                // gives null instead of throwing.
                return CatalogProductResult.Brand(reader0.readString(
                        CatalogProductResult.Brand.fields[0])!!, reader0.readCustomType<Any>(
                        CatalogProductResult.Brand.fields[1] as ResponseField.CustomTypeField)!! as String, reader0.readString(
                        CatalogProductResult.Brand.fields[2])!!,
                        reader0.readString(CatalogProductResult.Brand.fields[3]).let {
                            if (it == null) null else ImageInfo.fromRawValue(
                                    it)
                        })
            }
            5 -> {
                val reader0 = input as ResponseReader

                return ContentBlock.fromReader(reader0)
            }
            6 -> {
                val reader0 = input as ResponseReader

                return PageContent.Section(reader0.readString(PageContent.Section.RESPONSE_FIELDS[0])!!,
                        reader0.readObject(PageContent.Section.RESPONSE_FIELDS[1], SectionReaderFactory(6))!! as PageContent.SectionData)
            }
            else -> {
                // Index 7 and above, and negative indexes, land here; fields 0, 1 and 3 are
                // required and throw on null, while fields 2, 4 and 5 pass through and may be
                // null.
                val reader0 = input as ResponseReader

                return SectionGroup.LinkItem(reader0.readString(SectionGroup.LinkItem.RESPONSE_FIELDS[0])!!, reader0.readString(
                        SectionGroup.LinkItem.RESPONSE_FIELDS[1])!!, reader0.readString(
                        SectionGroup.LinkItem.RESPONSE_FIELDS[2]), reader0.readString(
                        SectionGroup.LinkItem.RESPONSE_FIELDS[3])!!, reader0.readString(
                        SectionGroup.LinkItem.RESPONSE_FIELDS[4]), reader0.readString(
                        SectionGroup.LinkItem.RESPONSE_FIELDS[5]))
            }
        }
    }
}
