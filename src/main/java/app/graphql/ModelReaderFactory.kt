/*
 * Turns Apollo response readers into generated model objects, choosing one of nine branches by the
 * index given at construction, so one class can stand in for many reader lambdas. Each call casts
 * its untyped argument to the reader type that branch expects. It then reads scalar fields by
 * position from the model's field arrays and hands nested fragments to other index-keyed
 * factories. The caller must pair index and input: a mismatched reader type throws
 * ClassCastException, and a missing required field throws NullPointerException from the !! checks.
 * The else branch reads nothing; it adds facet filters to an Algolia group and returns Unit.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import content.ComponentFields
import content.ContentBlock
import content.PageContent
import content.SectionGroup
import app.brand.CatalogProductResult
import com.algolia.search.dsl.filtering.DSLGroupFacet
import fragment.FeaturedProductFragment
import fragment.ProductDetails
import mapper.ComponentReaderFactory
import mapper.ItemReaderFactory
import parser.FieldsReaderFactory
import parser.ProductReaderFactory
import query.ContentQuery

/**
 * Groups several model reader lambdas in one class; [index] picks the one to run.
 */
class ModelReaderFactory(private val index: Int) : (Any) -> Any {
    /**
     * Any index outside 0 through 7, negative ones included, falls to the else branch, so a reader
     * passed with an unknown index fails on the DSLGroupFacet cast.
     */
    override fun invoke(input: Any): Any {
        when (index) {
            0 -> {
                val reader0 = input as ResponseReader

                // Reads the first string field, then the fragment; ProductReaderFactory(1) builds
                // the fragment object, which is cast to CatalogProductResult and wrapped in
                // Fragments.
                return ConsciousHomepageQuery.Product(reader0.readString(
                        ConsciousHomepageQuery.Product.FIELDS[0])!!,
                        ConsciousHomepageQuery.Product.Fragments(
                                reader0.readFragment(
                                        ConsciousHomepageQuery.Product.Fragments.FIELDS[0],
                                        ProductReaderFactory(1)
                                )!! as CatalogProductResult
                        ))
            }
            1 -> {
                val reader0 = input as ResponseReader

                return FeaturedProductsQuery.Featured_product(reader0.readString(FeaturedProductsQuery.Featured_product.RESPONSE_FIELDS[0])!!,
                        FeaturedProductsQuery.Featured_product.Fragments(reader0.readFragment(FeaturedProductsQuery.Featured_product.Fragments.RESPONSE_FIELDS[0], FragmentReaderFactory(1))!! as FeaturedProductFragment))
            }
            2 -> {
                val reader0 = input as ResponseReader

                // The four strings are read in RESPONSE_FIELDS order (__typename, colour, link,
                // title), which matches the constructor's parameter order;
                // NavigationItemsResponseMapper builds the same object the same way.
                return NavigationItemsQuery.Navigation_link(reader0.readString(
                        NavigationItemsQuery.Navigation_link.RESPONSE_FIELDS[0])!!, reader0.readString(
                        NavigationItemsQuery.Navigation_link.RESPONSE_FIELDS[1])!!, reader0.readString(
                        NavigationItemsQuery.Navigation_link.RESPONSE_FIELDS[2])!!, reader0.readString(
                        NavigationItemsQuery.Navigation_link.RESPONSE_FIELDS[3])!!)
            }
            3 -> {
                val reader0 = input as ResponseReader

                return ProductDetails.fromReader(reader0)
            }
            4 -> {
                // This branch receives a list item reader rather than a plain reader, so it serves
                // inside a readList call, once per element.
                val reader0 = input as ResponseReader.ListItemReader

                return reader0.readObject(ItemReaderFactory(8)) as CatalogProductResult.Label
            }
            5 -> {
                val reader0 = input as ResponseReader

                return ContentQuery.Item(reader0.readString(ContentQuery.Item.RESPONSE_FIELDS[0])!!,
                        ContentQuery.Item.Fragments(reader0.readFragment(ContentQuery.Item.Fragments.RESPONSE_FIELDS[0], ObjectReaderFactory(5))!! as ContentBlock))
            }
            6 -> {
                val reader0 = input as ResponseReader

                return PageContent.Component(reader0.readString(PageContent.Component.RESPONSE_FIELDS[0])!!,
                        PageContent.Component.Fragments(reader0.readFragment(PageContent.Component.Fragments.RESPONSE_FIELDS[0], ComponentReaderFactory(7))!! as ComponentFields))
            }
            7 -> {
                val reader0 = input as ResponseReader

                return SectionGroup.ComponentItem(reader0.readString(SectionGroup.ComponentItem.RESPONSE_FIELDS[0])!!,
                        SectionGroup.ComponentItem.Fragments(reader0.readFragment(SectionGroup.ComponentItem.Fragments.RESPONSE_FIELDS[0], FieldsReaderFactory(8))!! as ComponentFields))
            }
            else -> {
                val reader0 = input as DSLGroupFacet

                // Adds a facet filter on each flag with the value false; how the two filters
                // combine depends on the kind of group the caller opened.
                reader0.facet("is_deleted", false)
                reader0.facet("excluded_from_filters", false)

                return Unit
            }
        }
    }
}
