/*
 * Maps popular category query results to CategoryPreviewData holding slug, name, thumbnail and
 * curated flag, for use as an RxJava Function.
 */
package app.shop

import app.graphql.PopularCategoriesQuery
import app.home2.CategoryPreviewData
import io.reactivex.rxjava3.functions.Function

object CategoryMapper2 : Function<MutableList<PopularCategoriesQuery.PopularCategory>, MutableList<CategoryPreviewData>> {
    override fun apply(categories: MutableList<PopularCategoriesQuery.PopularCategory>): MutableList<CategoryPreviewData> {
        // Builds a new mutable list in input order; an empty input yields an empty list.
        return categories.map { c ->
            CategoryPreviewData(c.slug, c.name, c.thumbnail, curated = c.curated)
        }.toMutableList()
    }
}
