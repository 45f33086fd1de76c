package categorydomain

import app.dispatch3.ProductGroup
import app.navigation.CategoryListScreenArgs
import app.navigation.GoogleSignInIntentSource
import app.navigation.args.ReplaceableScreen
import com.dratero.shop.core.model.GenderType
import com.github.terrakok.cicerone.Screen

/** Builds the screen that lists a category's own subtree. */
class TreeBuilder {

    /** The category list of [department] rooted at [slug], titled [name]; the page id and filter are not used by that list. */
    fun createScreen(
        department: GenderType,
        slug: String,
        categoryPageId: String?,
        name: String,
        filter: String?,
        source: ProductGroup,
    ): Screen = ReplaceableScreen(GoogleSignInIntentSource(CategoryListScreenArgs(department, slug, name, source)), 0)
}
