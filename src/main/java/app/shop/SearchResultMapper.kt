/*
 * Converts navigation items query results into NavigationItemsData for an RxJava map step:
 * navigation links and top-level categories are each mapped one to one in input order, with colour
 * strings passed through parseColorOrNull.
 */
package app.shop

import app.graphql.NavigationItemsQuery
import app.home2.FilterCategoryData
import app.home2.NavigationItemsData
import app.home2.NavigationLinkData
import app.util.parseColorOrNull
import io.reactivex.rxjava3.functions.Function

object SearchResultMapper : Function<NavigationItemsQuery.NavigationItems, NavigationItemsData> {
    override fun apply(items: NavigationItemsQuery.NavigationItems): NavigationItemsData {
        return items.run {
            // For each category the third field is set to null and the last is the longest
            // non-null categoryPageId; on equal lengths maxByOrNull keeps the first one, and with
            // no ids the value is null.
            NavigationItemsData(
                navigationLinks.map { link ->
                    NavigationLinkData(
                        color = link.colour.parseColorOrNull(),
                        link = link.link,
                        title = link.title,
                    )
                },
                topLevelCategories.map { category ->
                    FilterCategoryData(
                        category.slug,
                        category.name,
                        null,
                        category.colour.parseColorOrNull(),
                        category.categoryPageIds.filterNotNull().maxByOrNull { it.length },
                    )
                },
            )
        }
    }
}
