package app.actions

import app.home2.NavigationItemsData
import app.presentation.handlers.CategoryItem
import app.presentation.handlers.LinkItem
import app.presentation.handlers.SearchItem
import io.reactivex.rxjava3.functions.Function

/**
 * The search tab's rows from a shop's navigation items ([source]'s): its links, then its top-level
 * categories, each with its place in the list (the row taps report it); no items give no rows.
 */
class ActionsMapper(val source: ActionsSource) : Function<NavigationItemsData?, List<SearchItem>> {

    override fun apply(data: NavigationItemsData?): List<SearchItem> {
        val items = data?.navigationLinks.orEmpty().map { LinkItem(it.color, it.title, it.link) } +
            data?.topLevelCatagories.orEmpty().map { CategoryItem(it.color, it.name, it.slug) }
        items.forEachIndexed { index, item -> item.position = index }
        return items
    }
}
