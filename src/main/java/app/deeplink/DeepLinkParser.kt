/*
 * Base for deep-link parsers. Subclasses supply the pattern, the matching, reset and how a single
 * path segment maps to a gender. parseUri records the enabled flag and the first segment that maps
 * to a gender. Nothing in this class invokes callback.
 */
package app.deeplink

import android.net.Uri
import com.dratero.shop.core.model.GenderType

abstract class DeepLinkParser {

    var enabled = true
    var segment: String? = null
    var prefix: String? = null

    var gender: GenderType? = null
    var callback: ((Boolean) -> Unit)? = null

    abstract fun parseGender(value: String): GenderType?

    abstract val pattern: String

    abstract fun matches(uri: Uri): Boolean

    abstract fun reset()

    open fun parseUri(uri: Uri, enabled: Boolean) {

        this.enabled = enabled

        // gender holds the last parsed value and stays unchanged when the path has no segments
        var segment: String? = null
        // Segments are scanned in order and the scan stops at the first match. For /sale/women/x,
        // segment becomes "women" if parseGender accepts it. If no segment matches, segment is
        // null and gender is left holding the last null result.
        for (value in uri.pathSegments) {
            gender = parseGender(value)
            if (gender != null) {
                segment = value
                break
            }
        }

        this.segment = segment
    }
}
