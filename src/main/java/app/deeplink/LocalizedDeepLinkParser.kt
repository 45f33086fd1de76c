package app.deeplink

import android.net.Uri
import app.deeplink2.CollectionRoute
import app.dispatch3.Language
import com.dratero.shop.core.model.GenderType
import java.util.regex.Pattern

@Suppress("LeakingThis")
abstract class LocalizedDeepLinkParser : DeepLinkParser() {

    lateinit var country: Language

    /** The store of the link's host, as the routes name it. */
    val hostLanguage: Language get() = country

    /** The gender segment of the path, in the store's language, as the routes name it. */
    val language: String? get() = segment

    final override fun parseGender(value: String): GenderType? {
        // Each set lists men, women and kids in that order, so the index modulo 3 gives the gender
        val index = listOf(
            setOf("men", "women", "kids"),
            setOf("heren", "dames", "kids"),
            setOf("herren", "damen", "kinder"),
            setOf("homme", "femme", "enfant"),
            setOf("uomo", "donna", "bambini"),
            setOf("mezczyzni", "kobiety", "dzieci"),
            setOf("hombre", "mujer", "ninos")
        )
            .flatten()
            .indexOfFirst {
                // A segment also matches when it starts with the word plus a hyphen, so a suffixed
                // form such as "dames-" followed by anything maps to the same gender.
                value == it || value.startsWith("$it-")
            }
        // Returning early keeps -1 out of the modulo, where it would give -1 and reach the
        // throwing branch.
        if (index == -1) {
            return null
        }
        return when (index % 3) {
            0 -> GenderType.Men
            1 -> GenderType.Women
            2 -> GenderType.Kids
            else -> throw IllegalStateException("index % 3 > 2")
        }
    }

    override fun matches(uri: Uri): Boolean {
        val scheme = uri.scheme
        // Any scheme containing "dratero" is never handled here, whatever the path.
        if (scheme != null && scheme.contains("dratero")) {
            return false
        }

        val regex = pattern
        val path = (uri.path ?: "").removeSuffix("/")

        return Pattern.compile(regex).matcher(path).matches()
    }

    override fun parseUri(uri: Uri, enabled: Boolean) {
        super.parseUri(uri, enabled)

        // The first language whose host suffix ends the host wins, so entry order matters when one
        // suffix ends another; a missing host falls back to DEFAULT.
        country = Language.entries
            .find {
                (uri.host ?: "").endsWith(it.hostSuffix)
            } ?: Language.DEFAULT
    }

    open val isLocalized: Boolean get() = this is CollectionRoute
}
