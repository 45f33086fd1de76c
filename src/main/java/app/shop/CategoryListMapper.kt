/*
 * Converts category filter order query results into CategoryFilterOrder values of slug and order,
 * for use as an RxJava map Function.
 */
package app.shop

import app.graphql.ProductFiltersOptionOrderQuery
import app.home2.CategoryFilterOrder
import io.reactivex.rxjava3.functions.Function

object CategoryListMapper : Function<MutableList<ProductFiltersOptionOrderQuery.Category>, MutableList<CategoryFilterOrder>> {
    override fun apply(categories: MutableList<ProductFiltersOptionOrderQuery.Category>): MutableList<CategoryFilterOrder> {
        // Returns a new mutable list in input order; an empty input gives an empty list.
        return categories
            .map { category ->
                CategoryFilterOrder(category.slug, category.order)
            }
            .toMutableList()
    }
}
