/*
 * Turns a list of categories into a map from slug to categoryPageId, where a later duplicate slug
 * overwrites an earlier one.
 */
package app.shop

import app.listing.Category
import io.reactivex.rxjava3.functions.Function

object CategoryMapper : Function<Any, Any> {

    override fun apply(t: Any): Any {
        val data = t as List<Category>
        return data.associate { category ->
            category.slug to category.categoryPageId
        }
    }
}
