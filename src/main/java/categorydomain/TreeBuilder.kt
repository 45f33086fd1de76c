package categorydomain

import app.catalog.CategoryFragmentFactory
import app.dispatch3.ProductGroup
import app.navigation.args.CategoryScreenArgs
import app.navigation.args.DefaultScreen
import com.dratero.shop.core.model.GenderType
import com.github.terrakok.cicerone.Screen

/** Builds the screen that a tapped category opens: its product listing. */
class TreeBuilder {

    /**
     * The products of [department]'s category [slug] (page [categoryPageId]), titled [name] and narrowed by [filter]. A
     * category that no product's facets gave (an empty one) has no page id: the listing looks it up by its slug.
     */
    fun createScreen(
        department: GenderType,
        slug: String,
        categoryPageId: String?,
        name: String,
        filter: String?,
        source: ProductGroup,
    ): Screen = DefaultScreen(CategoryFragmentFactory(
        if (categoryPageId == null) CategoryScreenArgs.CategoryFilterArgs(department, filter, slug, source, null, null)
        else CategoryScreenArgs.CategoryPageArgs(department, slug, categoryPageId, name, filter, source)), 0)
}
