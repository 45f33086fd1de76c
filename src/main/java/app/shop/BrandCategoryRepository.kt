/*
 * Sends the products' current labels to the shop service's filter-labels query and turns the
 * answer back into per-slug label lists. fetchLabels builds the input through toInput and maps
 * each returned item; no state is kept between calls.
 */
package app.shop

import app.api.GraphqlService
import app.dispatch3.ProductLabelsData
import app.graphql.FilterProductLabelsQuery
import app.graphql.input.FilterProductLabelInputGroup
import app.graphql.input.PageContentType
import app.graphql.input.ProductLabelInput
import com.apollographql.apollo.api.Input
import com.dratero.shop.core.model.remote.LabelData
import io.reactivex.rxjava3.core.Single

/**
 * Refreshes product labels: sends each product's slug with the labels it holds now, for the given
 * page type, and returns the labels that the shop service gives back, per product slug.
 */
class BrandCategoryRepository(private val service: GraphqlService) {

    /**
     * Each product becomes one input group of its slug and converted labels. The result has one
     * entry per item the service returns, and an item with no labels gets an empty list.
     */
    fun fetchLabels(products: List<ProductLabelsData>, pageContentType: PageContentType?): Single<List<ProductLabelsData>> =
        service.fetchFilterProductLabels(
            FilterProductLabelsQuery(
                Input.optional(products.map { FilterProductLabelInputGroup(it.productSlug, Input.optional(it.labels.map(::toInput))) }),
                Input.optional(pageContentType)
            )
        ).map { items ->
            items.map { item ->
                ProductLabelsData(item.slug, item.labels.orEmpty().map {
                    // The returned fields go in by position, so this order must follow LabelData's
                    // constructor; toInput reads the first two back as id and name.
                    LabelData(it.type, it.value, it.color, it.textColor, it.priority, it.startsAt, it.expiresAt, it.backgroundColor)
                })
            }
        }

    /**
     * The optional fields are wrapped with Input.optional, so a null goes to the service as a
     * defined null rather than being left out.
     */
    private fun toInput(label: LabelData) = ProductLabelInput(
        type = label.id,
        value = label.name,
        color = label.color,
        priority = label.priority,
        starts_at = Input.optional(label.startsAt),
        expires_at = Input.optional(label.expiresAt),
        text_color = Input.optional(label.textColor),
        background_color = Input.optional(label.backgroundColor),
    )
}
