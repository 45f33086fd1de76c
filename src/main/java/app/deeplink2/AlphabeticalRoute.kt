/*
 * Builds on the AllBrandsRoute pattern by adding a trailing slug, which is taken from the URI's
 * last path segment after the parent has parsed the URI, and refuses to match when that slug is
 * "a-z".
 */
package app.deeplink2

import android.net.Uri
import app.feature.MainAction

class AlphabeticalRoute(
    mainAction: MainAction,
) : AllBrandsRoute(mainAction) {

    override val pattern: String get() {
        return super.pattern + "/$slug"
    }

    override fun matches(uri: Uri): Boolean {
        if (slug == "a-z") {
            return false
        }
        return super.matches(uri)
    }

    override fun parseUri(uri: Uri, isEnabled: Boolean) {
        super.parseUri(uri, isEnabled)
        slug = uri.lastPathSegment.orEmpty()
    }

    /**
     * Written only in parseUri. Reading it earlier, from matches or pattern, throws because it is
     * lateinit.
     */
    private lateinit var slug: String
}
