/*
 * Parser for links whose host must equal host exactly and whose path must fully match pattern.
 * Only the English segments men, women and kids count as genders.
 */
package app.deeplink

import android.net.Uri
import com.dratero.shop.core.model.GenderType
import java.util.regex.Pattern

@Suppress("LeakingThis")
abstract class HostDeepLinkParser : DeepLinkParser() {

    final override fun parseGender(value: String): GenderType? {
        return when (value in listOf("men", "women", "kids")) {
            true -> when (value) {
                "men" -> GenderType.Men
                "women" -> GenderType.Women
                "kids" -> GenderType.Kids
                else -> null
            }
            else -> null
        }
    }

    override fun matches(uri: Uri): Boolean {
        val regex = pattern
        // A null path is treated as empty, and one trailing slash is dropped, so /women/ is
        // matched as /women.
        val path = (uri.path ?: "").removeSuffix("/")
        val matcher = Pattern.compile(regex).matcher(path)
        // matches() needs the whole path to fit the pattern, and a null host never equals host.
        return uri.host == host && matcher.matches()
    }

    abstract val host: String
}
